/*
 * Keeps the adapter's selectedIds in step with user toggles. A check adds the checkbox tag (the
 * email) as a key, and an uncheck removes it. Changes made while updatingGroup is true come from
 * binding and are ignored.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.CompoundButton;

class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BirthdayObjectCustomAdapter adapter;
	
	SelectionCheckListener(BirthdayObjectCustomAdapter adp) {
		adapter = adp;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			if (isChecked && !adapter.updatingGroup)
				adapter.selectedIds.put(buttonView.getTag().toString(), "");
			else if (!isChecked && !adapter.updatingGroup) 
				adapter.selectedIds.remove(buttonView.getTag().toString());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
