package com.cydavex.eilandroidapplications.eilMailLite;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable{
	final InboxActivity activity;
	private final AnimationDrawable derawable;
	AnimationStartRunnable(InboxActivity activity, AnimationDrawable draw) {
		this.activity =activity;
		derawable = draw;
	}
	@Override
	public void run() {
			derawable.start();
	}
}
