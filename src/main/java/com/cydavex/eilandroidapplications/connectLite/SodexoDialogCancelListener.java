/*
 * Dialog button handler that cancels the dialog and finishes the SodexoDirActivity. Unlike the
 * other dialog listeners, it catches nothing.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class SodexoDialogCancelListener implements DialogInterface.OnClickListener{
	
  final SodexoDirActivity activity;
		
  SodexoDialogCancelListener(SodexoDirActivity _activity)
  {
		this.activity=_activity;
  }
	
  @Override
  public void onClick(DialogInterface dialog, int id)
  {
	dialog.cancel();
	activity.finish();
  }
}
