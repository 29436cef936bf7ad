/*
 * Click listener that only finishes the search result activity, closing that screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class SearchResultFinishListener implements View.OnClickListener {
	final SearchEmployeeResultActivity activity;
	SearchResultFinishListener(SearchEmployeeResultActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
    	activity.finish();
	}
}
