/*
 * Dialog button handler that cancels the dialog and then finishes the email search result
 * activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class EmailResultCancelListener implements DialogInterface.OnClickListener {
	final SearchEmployeeEmailResultActivity activity;
	
	EmailResultCancelListener(SearchEmployeeEmailResultActivity act) {
		activity = act;
	}

	public void onClick(DialogInterface dialog, int id){
		dialog.cancel();
        activity.finish();
	}

}
