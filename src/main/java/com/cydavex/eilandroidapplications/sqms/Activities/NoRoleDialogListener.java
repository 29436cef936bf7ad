package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;

/**
 * Implements the listener for 'OK' button in the 'No Role' dialog which is shown when no
 * roles are returned for the user. 
 *
 */
class NoRoleDialogListener implements DialogInterface.OnClickListener {

	/**
	 * Reference to the external class RoleListHandler
	 */
	final RoleListHandler handler; 
	
	/**
	 * The parameterized constructor which takes in parameter a reference to the 
	 * external class
	 * @param roleListHandler
	 */
	NoRoleDialogListener(RoleListHandler roleListHandler) {
		super();
		handler = roleListHandler;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 try {
			// The dialog is closed first. Then the app screen is started and this activity is
			// finished, so back does not return here.
			dialog.cancel();
			Intent intent = new Intent(handler.activity, AllAppScreenActivity.class);
			handler.activity.startActivity(intent);
			handler.activity.finish();
    	} catch (Exception exception) {
    		exception.printStackTrace();
    	}
	}
}
