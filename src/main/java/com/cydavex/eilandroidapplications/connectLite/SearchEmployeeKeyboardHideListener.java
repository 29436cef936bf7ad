/*
 * Hides the soft keyboard through ListViewHelper on any editor action from this field. Returning
 * false leaves the action unconsumed, so the default IME handling still runs.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

class SearchEmployeeKeyboardHideListener implements android.widget.TextView.OnEditorActionListener {
	final SearchEmployeeActivity activity;
	private final ListViewHelper keyboardHelper;
	
	SearchEmployeeKeyboardHideListener(SearchEmployeeActivity act, ListViewHelper helper) {
		activity = act;
		keyboardHelper = helper;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try {
			keyboardHelper.hideSoftKeyboard(activity);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return false;
	}

}
