/*
 * Click listener that only finishes the search form activity, closing the screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class SearchFinishClickListener implements android.view.View.OnClickListener {
	final SearchEmployeeActivity activity;
	
	SearchFinishClickListener(SearchEmployeeActivity act) {
		activity = act;
	}

    public void onClick(View v)
    {
    	activity.finish();
    }
}
