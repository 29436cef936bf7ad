package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.Role;

import java.util.ArrayList;

/**
 * Defines the callback for selecting the role for the user. This class will be 
 * invoked when the user selects a role in the dialog box (which has list of all roles available).
 * Post selection, this listener shall change the query list to the selected role.
 *
 */
class RoleSelectionCallback implements SpinnerDialogListener {

	/**
	 * Roles shown in the selection dialog. 
	 */
    private final ArrayList roles;

    /**
     * Reference to the external class
     */
	final RoleListHandler handler;
	
	/**
	 * Parameterized constructor which takes in parameter the external reference and the roles
	 * @param rolelisthandler
	 * @param arraylist
	 */
	RoleSelectionCallback(RoleListHandler rolelisthandler, ArrayList arraylist) {
		super();
		handler = rolelisthandler;
	    roles = arraylist;
	}

	/* (non-Javadoc)
	 * @see com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener#onCancel()
	 */
	@Override
	public void onCancel() {
		// Cancelling the role choice closes the query list, because a query list cannot be shown
		// without a role.
		handler.activity.finish();
	}

	/* (non-Javadoc)
	 * @see com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener#onItemSelected(int)
	 */
	@Override
	public void onItemSelected(int i) {
        try {

        	// The index is the position chosen in the dialog, which lists roles in the same order
        	// as this list.
        	AppState.setCurrentRole((Role) roles.get(i));
			handler.activity.headerText = (TextView) handler.activity.findViewById(R.id.profile_name_activity_sq_querylist);
			handler.activity.headerText.setText(((Role) (roles.get(i))).getName());
	        SharedPreferences sharedpreferences = handler.activity.getApplicationContext().getSharedPreferences(handler.activity.getResources().getString(
	                R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE);
	        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
	        // The role code is saved so the choice lasts beyond this session. commit writes it at
	        // once, on the calling thread.
	        editor.putString(handler.activity.getResources().getString(R.string.sqlite_sharedpreference_key_role), AppState.getCurrentRole().getCode());
	        editor.commit();
			// The menu and queries are refreshed only after the role is set, because both depend
			// on the current role.
			handler.activity.supportInvalidateOptionsMenu();
			handler.activity.refreshQueries();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
