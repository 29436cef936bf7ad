/*
 * Reacts to the state picker. Cancelling finishes the activity. Choosing an index starts
 * CitiesFetcher on a new thread with the state list and that index, with results going to a new
 * CityResultHandler.
 */
package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

class SodexoStateSelectionListener implements SpinnerDialogListener {
	final SodexoDirHandler parent;
	private final ArrayList resultList;
	
	SodexoStateSelectionListener(SodexoDirHandler p, ArrayList result) {
		parent = p;
		resultList = result;
	}

	@Override
	public void onCancel() {
		parent.activity.finish();
	}

	@Override
	public void onItemSelected(int index) {
		CityResultHandler cityHandler = new CityResultHandler(this, resultList, index);
		new Thread(new CitiesFetcher(this, resultList, index, cityHandler)).start();
		// The progress dialog is shown after the fetch thread has been started.
		parent.activity.progressDialog.show();
	}

}
