/*
 * Handles the zone picker: cancel finishes the hospital activity; a pick starts HospitalLoader for
 * the stored state and the chosen zone and shows the progress dialog.
 */
package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

class ZoneSelectionListener implements SpinnerDialogListener {
	
	final ZoneHandler handler;
	private final ArrayList states;
	private final int index;
	private final ArrayList zones;
	
	ZoneSelectionListener(ZoneHandler handler, ArrayList states, int index, ArrayList zones) {
	    this.handler = handler;
	    this.states = states;
	    this.index = index;
	    this.zones = zones;
	}
	
	@Override
	public void onCancel() {
		this.handler.listener.handler.activity.finish();
	}

	@Override
	public void onItemSelected(int index) {
		HospitalHandler hospitalHandler = new HospitalHandler(this);
        // this.index is the state position kept from the state picker, while the index parameter
        // is the zone just picked.
        new Thread(new HospitalLoader(this, this.states, this.index, this.zones, index, hospitalHandler)).start();
        this.handler.listener.handler.activity.progressDialog.show();
	}
}
