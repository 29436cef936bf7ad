/*
 * Handles the OK button of SpinnerDialog: it passes the spinner's selected position to the
 * callback, then closes the dialog.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.view.View;

class SpinnerOkListener implements View.OnClickListener 
{
	final SpinnerDialog dialog;
	
	SpinnerOkListener(SpinnerDialog sp) 
	{
		dialog = sp;
	} 
	
	public void onClick(View v) 
	{
		try 
		{
			// The position is zero-based; with an empty list it is AdapterView.INVALID_POSITION,
			// which is -1.
			int selectedIndex=dialog.spinner.getSelectedItemPosition();
			dialog.callback.onItemSelected(selectedIndex);
			dialog.dismiss();
		}
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
	}

}
