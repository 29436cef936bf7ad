/*
 * Second click handler with the same backward paging: each click builds a new PageScrollTask with
 * forward set to false.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class PrevTextClickListener implements View.OnClickListener {
	final TopStoriesViewAllActivity activity;

	PrevTextClickListener(TopStoriesViewAllActivity top){
		this.activity = top;
	}
	
	public void onClick(View v) {
		try{ new PageScrollTask(activity, false).execute(); }
		catch(Exception e){e.printStackTrace();}		
	}	
}
