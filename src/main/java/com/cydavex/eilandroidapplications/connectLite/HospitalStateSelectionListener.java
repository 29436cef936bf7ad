/*
 * Reacts to the state picker: cancelling finishes the hospital activity, while choosing a state
 * starts a background zone fetch and shows the progress dialog until ZoneHandler gets the result.
 */
package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

class HospitalStateSelectionListener implements SpinnerDialogListener {
	
	final HospitalCallback handler;
	private final ArrayList states;
	
	HospitalStateSelectionListener(HospitalCallback handler, ArrayList states) {
	    this.handler = handler;
	    this.states = states;
	}
	
	@Override
	public void onCancel() {
		this.handler.activity.finish();
	}

	@Override
	public void onItemSelected(int index) {
		// The handler gets the states and chosen index so the zone picker can later pass them on.
		ZoneHandler zoneHandler = new ZoneHandler(this, this.states, index);
        new Thread(new ZoneFetchTask(this, this.states, index, zoneHandler)).start();
        this.handler.activity.progressDialog.show();
	}
}
