/*
 * Click handler that starts a forward PageScrollTask on each click; an exception thrown while
 * starting it is only printed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class NextButtonClickListener implements View.OnClickListener {
	final TopStoriesViewAllActivity activity;

	NextButtonClickListener(TopStoriesViewAllActivity top){
		this.activity = top;
	}

	public void onClick(View v) {
		try{ new PageScrollTask(activity, true).execute(); }
		catch(Exception e){e.printStackTrace();}		
	}
}
