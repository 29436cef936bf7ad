/*
 * Cancels the dialog and closes LabelsActivity, whichever button this listener is attached to.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final LabelsActivity activity;

	FinishOnClickListener(LabelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		activity.finish();

	}
}
