/*
 * Item click listener for the emergency contact list that does nothing; it keeps a reference to
 * the activity but never uses it.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;
import android.widget.AdapterView;

class EmergencyContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final EmergencyContactActivity activity;
	
	EmergencyContactItemClickListener(EmergencyContactActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// No action on item click.
	}
}
