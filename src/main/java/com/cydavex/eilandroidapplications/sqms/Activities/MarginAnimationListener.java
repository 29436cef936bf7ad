package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * This class defines an animation callback handler. This listener will be invoked when the
 * animation has completed processing and thus the navigation menu can be shown with
 * appropriate layout settings.
 *
 */
class MarginAnimationListener implements Animation.AnimationListener {

	/**
	 * The marker for margin to be set when menu is animated
	 */
    private final int margin;
    /**
     * Reference to the external class
     */
	final QueryListActivity activity;

	/**
	 * Paramterized constructor which takes in parameter the margin for animation and
	 * reference to the external class
	 * @param menuMargin
	 */
	MarginAnimationListener(QueryListActivity queryListActivity, int menuMargin) {
		super();
		activity = queryListActivity;
	    margin = menuMargin;
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		try {
			// The margin is applied only after the animation ends, which moves the content layout
			// to its final place.
			activity.menuLayoutParams.setMargins(margin, 0, 0, 0);
	        activity.contentLayout.setLayoutParams(activity.menuLayoutParams);
	        activity.menuLayout.setVisibility(View.VISIBLE);
	        // Clearing this flag signals the activity that the animation has finished. If an
	        // exception comes first, the flag stays true.
	        activity.animating = false;
		} catch(Exception e) {
			e.printStackTrace();
		}
    } 

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationRepeat(Animation animation) { 
		// no action required
	} 

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationStart(Animation animation) {  
		// no action required
	} 
}
