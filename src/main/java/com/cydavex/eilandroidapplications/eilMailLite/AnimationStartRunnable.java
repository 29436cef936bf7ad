/*
 * Wraps an AnimationDrawable so that starting it can be handed around as a Runnable; run() only
 * calls start() on it.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable{
	final InboxActivity activity;
	private final AnimationDrawable animation;
	AnimationStartRunnable(InboxActivity activity, AnimationDrawable draw) {
		this.activity =activity;
		animation = draw;
	}
	@Override
	public void run() {
			animation.start();
	}
}
