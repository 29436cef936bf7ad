/*
 * Dialog button handler that cancels the dialog and finishes the employee-number result activity.
 * Any exception is printed and swallowed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class EmpnoResultCancelListener implements DialogInterface.OnClickListener {
	final SearchEmployeeEmpnoResultActivity activity;
	
	EmpnoResultCancelListener(SearchEmployeeEmpnoResultActivity act) {
		activity = act;
	}

	public void onClick(DialogInterface dialog, int id){
		try {
			dialog.cancel();
			activity.finish();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
