/*
 * OK handler for the alert CityResultHandler shows when no cities come back. It cancels the dialog
 * and finishes the activity, printing any exception.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class CityDialogDismissListener implements DialogInterface.OnClickListener{

  final CityResultHandler parent;

  CityDialogDismissListener(CityResultHandler _parent)
  {
     this.parent=_parent;
  }
  
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
	  try 
	  {
		  dialog.cancel();
		  parent.host.parent.activity.finish();
	  } 
	  
	   catch (Exception e)
	   {
		   e.printStackTrace();
	   }
	}
}
