/*
 * Dismisses the dialog it was built with when its view is clicked; the landing screen uses it for
 * the OK button of its message dialog.
 */
package com.cydavex.eilandroidapplications.allAppController;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final AllAppScreenActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener(AllAppScreenActivity nActivity, Dialog nDialog) {
		activity = nActivity;
		dialog = nDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
