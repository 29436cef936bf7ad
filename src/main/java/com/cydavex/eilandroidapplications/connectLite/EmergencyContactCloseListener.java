/*
 * Closes the emergency contact activity when the view it is attached to is clicked, by calling
 * finish on that activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class EmergencyContactCloseListener implements View.OnClickListener {
	
	final EmergencyContactActivity activity;

	EmergencyContactCloseListener(EmergencyContactActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
