/*
 * Hides the soft keyboard through ListViewHelper whenever the first-name field fires an editor
 * action. Returning false lets the default IME handling continue.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

class SearchFirstNameKeyboardHideListener implements android.widget.TextView.OnEditorActionListener {
	final SearchEmployeeActivity activity;
	private final ListViewHelper keyboardHelper;
	
	SearchFirstNameKeyboardHideListener(SearchEmployeeActivity act, ListViewHelper helper) {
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
