/*
 * Handles the OK button of the alert shown when no areas come back: it cancels the dialog and
 * finishes the activity reached through the listener chain, printing any exception.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class AreaDialogDismissListener implements DialogInterface.OnClickListener{

  final AreaResultHandler parent;
	
	AreaDialogDismissListener(AreaResultHandler _parent)
	{
		this.parent=_parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
	  try 
	  {
		  dialog.cancel();
		  parent.parent.parent.host.parent.activity.finish();
	  } 
	  
	   catch (Exception e)
	   {
		   e.printStackTrace();
	   }
	}
}
