/*
 * Handles the OK button of the placeholder dialog by cancelling the dialog the button was pressed
 * on.
 */
package com.cydavex.eilandroidapplications.allAppController;

import android.content.DialogInterface;

class AppFourDialogCancelListener implements DialogInterface.OnClickListener {

	final AppFourClickListener parentListener;

	AppFourDialogCancelListener(AppFourClickListener nParentListener) {
		parentListener = nParentListener;
	};

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

};
