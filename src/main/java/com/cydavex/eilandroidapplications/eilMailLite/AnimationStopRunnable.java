/*
 * Counterpart of AnimationStartRunnable: wraps an AnimationDrawable as a Runnable whose run() only
 * calls stop() on it.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.graphics.drawable.AnimationDrawable;

class AnimationStopRunnable implements Runnable{
	final InboxActivity activity;
	private final AnimationDrawable animation;
	AnimationStopRunnable(InboxActivity activity, AnimationDrawable draw) {
		this.activity = activity;
		animation = draw;
	}
	@Override
	public void run() {
		animation.stop();
		
	}
}
