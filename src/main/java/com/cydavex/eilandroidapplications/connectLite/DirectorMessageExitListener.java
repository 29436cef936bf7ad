/*
 * Dialog button listener. On any button it cancels the dialog and then finishes the
 * DirectorMessageActivity it was built with, printing the stack trace of any exception.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class DirectorMessageExitListener implements DialogInterface.OnClickListener {

final DirectorMessageActivity directorMessageActivity;
	
	DirectorMessageExitListener(DirectorMessageActivity directorMessageActivity)
	{
		this.directorMessageActivity = directorMessageActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try
		{
			dialog.cancel();
			directorMessageActivity.finish();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
