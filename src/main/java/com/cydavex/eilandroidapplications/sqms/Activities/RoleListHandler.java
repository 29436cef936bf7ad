package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.Role;
import com.cydavex.eilandroidapplications.sqms.storage.RoleDAO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the roles fetched for the logged in user. The roles are stored in local storage
 * and then fed in a dialog list which allows the user to pick and choose the role for
 * which the system should display the query list.
 *
 */
class RoleListHandler extends Handler {

	/**
	 * Reference to the external class QueryListActivity
	 */
	final QueryListActivity activity;

	/**
	 * The parameterized constructor which takes in parameter a reference to the 
	 * external class
	 * @param queryListActivity
	 */
	RoleListHandler(QueryListActivity queryListActivity) {
		super();
		activity = queryListActivity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message message) {
		try {

			Bundle bundle = message.getData();
			ArrayList arraylist = bundle.getParcelableArrayList("ROLES");
			// Null or empty roles lead to the "no role" dialog, which returns the user to the app
			// screen.
			if(arraylist != null && arraylist.size() >= 1) {
				RoleDAO roledao = new RoleDAO(activity);
				SpinnerDialog spinnerdialog;
				Iterator iterator = arraylist.iterator();

				// Every fetched role is saved locally before any choice is made.
				while(iterator.hasNext())  { 
				  Role role = (Role) iterator.next();
				  roledao.insertRoles(role);
				}
				// The dialog is always built, but it is shown only when there is more than one
				// role.
				spinnerdialog = new SpinnerDialog(
						activity, 
						Role.formatRoles(arraylist), 
						"Select Role", 
						new RoleSelectionCallback(
								this, 
								arraylist));
				// The progress dialog is dismissed before the single-role setup or the selection
				// dialog.
				activity.progressDialog.dismiss();
				// A single role is picked automatically, with no prompt. Unlike a manual choice,
				// it is not saved to shared preferences.
				if(arraylist != null && arraylist.size() == 1) {
					AppState.setCurrentRole((Role) arraylist.get(0));
					activity.headerText = (TextView) activity.findViewById(R.id.profile_name_activity_sq_querylist);
					activity.headerText.setText(((Role) (arraylist.get(0))).getName());
					activity.supportInvalidateOptionsMenu();
					activity.refreshQueries();
				} else {
					spinnerdialog.show();
				}
			} else {
				activity.progressDialog.dismiss();
				new AlertDialog.Builder(activity)
				.setTitle("Message")
				.setMessage("No role defined in the system. Please contact administrator of Site Query Management System !")
				.setPositiveButton(
						"OK", 
						new NoRoleDialogListener(this))
				.show();

			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
