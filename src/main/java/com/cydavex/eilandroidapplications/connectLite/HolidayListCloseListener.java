/*
 * Finishes the holiday list activity when the view it listens on is clicked.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class HolidayListCloseListener implements View.OnClickListener {
	
	final HolidayListActivity activity;
	
	HolidayListCloseListener(HolidayListActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
