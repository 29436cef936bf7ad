package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.DialogInterface;

/**
 * Implements the listener for 'OK' button in the 'Query Resolve Error' dialog which is shown when 
 * the resolve request fails validation.
 *
 */
class ResolveErrorDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Reference to the external class ResolveResultHandler
	 */
	final ResolveResultHandler handler; 
	
	/**
	 * The parameterized constructor which takes in parameter a reference to the 
	 * external class
	 * @param resolveResultHandler
	 */
	ResolveErrorDialogListener(ResolveResultHandler resolveResultHandler) {
		super();
		handler = resolveResultHandler;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 try {
			// Only the dialog is closed, so the user stays on the screen to fix the input.
			dialog.cancel();
    	} catch (Exception exception) {
    		exception.printStackTrace();
    	}
	}
}
