/*
 * Handles the location picker: cancel finishes the holiday activity; a pick starts a thread that
 * loads that location's holidays and shows the progress dialog while it runs.
 */
package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

class LocationSelectionListener implements SpinnerDialogListener {
	
	final LocationListHandler handler;
	private final ArrayList locations;
	
	LocationSelectionListener(LocationListHandler handler, ArrayList locations) {
	    this.handler = handler;
	    this.locations = locations;
	}
	
	@Override
	public void onCancel() {
		this.handler.activity.finish();
	}

	@Override
	public void onItemSelected(int index) {
		// Passing this lets the handler reach the activity later through handler.activity.
		HolidayListHandler hlHandler = new HolidayListHandler(this);
        new Thread(new HolidayListLoader(this, this.locations, index, hlHandler)).start();
        this.handler.activity.progressDialog.show();
	}
}
