/*
 * Button handler for a dialog raised by SodexoDirHandler: it cancels the dialog, then finishes
 * that handler's activity, printing any exception.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class HostDialogCloseListener implements DialogInterface.OnClickListener{

 final SodexoDirHandler host;
	
 HostDialogCloseListener(SodexoDirHandler _host)
 {
  this.host=_host;
 }
	
  @Override
  public void onClick(DialogInterface dialog, int id)
	{
	  try 
	  {
		  dialog.cancel();
		  host.activity.finish();
	  } 
	  
	   catch (Exception e)
	   {
		   e.printStackTrace();
	   }
	}

}
