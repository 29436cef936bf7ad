/*
 * Click handler that builds a new forward PageScrollTask on every click, printing any exception
 * raised while starting it.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class NextTextClickListener implements View.OnClickListener {
	final TopStoriesViewAllActivity activity;

	NextTextClickListener(TopStoriesViewAllActivity top){
		this.activity = top;
	}

	public void onClick(View v) {
		try{ new PageScrollTask(activity, true).execute(); }
		catch(Exception e){e.printStackTrace();}		
	}	
}
