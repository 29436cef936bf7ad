/*
 * Handles the Cancel button of SpinnerDialog: it notifies the dialog's listener, then closes the
 * dialog.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.view.View;

class SpinnerCancelListener implements View.OnClickListener 
{
	final SpinnerDialog dialog;
	
	SpinnerCancelListener(SpinnerDialog sp) {
		dialog = sp;
	} 
	
	public void onClick(View v) 
	{
		try 
		{
			
			// The callback runs before dismiss, so if the callback throws, the dialog stays open.
			dialog.callback.onCancel();
			dialog.dismiss();
			
		} catch (Exception e) 
		{
			
			e.printStackTrace();
		}
	}

}
