/*
 * Closes the validation alert raised by ForwardResultHandler when OK is pressed. onClick only
 * cancels the dialog and leaves the stored handler unused.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.DialogInterface;

class ForwardDismissListener implements DialogInterface.OnClickListener {

	final ForwardResultHandler handler;
	
	ForwardDismissListener(ForwardResultHandler handler)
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
