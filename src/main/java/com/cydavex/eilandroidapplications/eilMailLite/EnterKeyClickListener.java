/*
 * Makes any editor action on a login field, such as Enter or Done, act as a click on the given
 * button.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class EnterKeyClickListener implements TextView.OnEditorActionListener {

	final LoginActivity activity;

	private final Button button;

	EnterKeyClickListener(LoginActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try {
			button.performClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
