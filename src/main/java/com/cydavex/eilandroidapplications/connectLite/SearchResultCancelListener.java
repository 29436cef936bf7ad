/*
 * Dialog button handler that cancels the dialog and finishes the search result activity. Any
 * exception is printed and swallowed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class SearchResultCancelListener implements DialogInterface.OnClickListener {
	final SearchEmployeeResultActivity activity;
	
	SearchResultCancelListener(SearchEmployeeResultActivity act) {
		activity = act;
	}

	public void onClick(DialogInterface dialog, int id){
		try {
			dialog.cancel();
			activity.finish();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

}
