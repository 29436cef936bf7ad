package com.cydavex.eilandroidapplications.eilMailLite;

import android.graphics.drawable.AnimationDrawable;

class AnimationStopRunnable implements Runnable{
	final InboxActivity activity;
	private final AnimationDrawable goodAnimationDrawable;
	AnimationStopRunnable(InboxActivity activity, AnimationDrawable draw) {
		this.activity = activity;
		goodAnimationDrawable = draw;
	}
	@Override
	public void run() {
		goodAnimationDrawable.stop();
		
	}
}
