/*
 * Click handler that starts a backward PageScrollTask, which requests the page before currentPage;
 * an exception while starting it is only printed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class PrevButtonClickListener implements View.OnClickListener {
	final TopStoriesViewAllActivity activity;

	PrevButtonClickListener(TopStoriesViewAllActivity top){
		this.activity = top;
	}

	public void onClick(View v) {
		try{ new PageScrollTask(activity, false).execute(); }
		catch(Exception e){e.printStackTrace();}		
	}
}
