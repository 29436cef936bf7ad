/*
 * Closes the validation alert raised by AddQueryResultHandler when OK is pressed. onClick only
 * cancels the dialog and leaves the stored handler unused.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final AddQueryResultHandler handler;
	
	DismissDialogListener(AddQueryResultHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try
		{
			dialog.cancel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
