/*
 * Checks the credentials typed on the login screen against the mail service and, on success, opens
 * the inbox. authenticate runs in the background with the two text fields and the stored employee
 * number, and keeps the returned Authenticate object. showAuthResult stores the credentials
 * globally and saves them to private preferences if the checkbox is ticked. It then creates the
 * inbox and attachment tables and starts InboxActivity with that object. Only a "true" result
 * leads on.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.database.AttachmentTable;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;
import com.cydavex.eilandroidapplications.eilMailLite.objects.Authenticate;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

public class LoginCheckTask extends AsyncTask<Void, Void, String> {
	
	final LoginActivity loginActivity;
	private ProgressDialog progressDialog;
	/**
	 * Set by authenticate on the background thread and passed to InboxActivity as the AUTHENTICATE
	 * extra; stays null when the call fails or throws.
	 */
	private Authenticate authenticate;
	
	public LoginCheckTask(LoginActivity activity) {
		loginActivity = activity;
		progressDialog = new ProgressDialog(activity);
		authenticate = null;
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage("Authenticating...");
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		
		return authenticate();
	}

	/**
	 * This method authenticates the user credentials.
	 * 
	 * @return "true", "false" or "error"
	 */
	protected String authenticate() {
		String result = "";
		ServiceInterface serviceInterfaceObj;

		try {
			serviceInterfaceObj = new ServiceInterface();
			// The fields are read here, in the background, and read again in showAuthResult before
			// being stored, so the stored values come from the later read.
			authenticate = serviceInterfaceObj.authenticate(
					((EditText) loginActivity
							.findViewById(R.id.eilMail_lite_edtxt_lgnMailId))
							.getText().toString(),
					((EditText) loginActivity
							.findViewById(R.id.eilMail_lite_edtxt_lgnPassword))
							.getText().toString(),
					ApplicationGlobalData.getEmpNo());
			// Success needs a response that reports itself enabled; a null response or a disabled
			// account gives "false".
			if (authenticate != null && authenticate.isEnabled()) {
				result = "true";
			} else {
				result = "false";
			}
		} catch (Exception e) {
			Log.e("LoginCheck-doInBackground", e.toString());
			result = "error";
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		showAuthResult(result);
	}

	/**
	 * This method displays the result of the auth operation.
	 * 
	 * @param result
	 *            This is a string containing the result of auth operation.
	 */
	protected void showAuthResult(String result) {
		try {
			// The result is handled only while the dialog is still showing; if it was dismissed
			// first, no toast appears and no screen opens.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();

				if (result.equals("true")) {

					// The session flag is set before the branch, so it is set whether or not the
					// checkbox is ticked.
					ApplicationGlobalData.setSessionFlag(true);
					// The checkbox decides only two things: whether credentials are written to
					// shared preferences and whether the inbox starts with
					// FLAG_ACTIVITY_CLEAR_TOP. Table creation and the AUTHENTICATE extra are the
					// same in both branches.
					if (((CheckBox) loginActivity
							.findViewById(R.id.eilMail_lite_chkbx_lgnactivity))
							.isChecked()) {

						ApplicationGlobalData
								.setEmailId(((EditText) loginActivity
										.findViewById(R.id.eilMail_lite_edtxt_lgnMailId))
										.getText().toString());
						ApplicationGlobalData
								.setEmailPassword(((EditText) loginActivity
										.findViewById(R.id.eilMail_lite_edtxt_lgnPassword))
										.getText().toString());

						Toast.makeText(loginActivity, "You are authenticated",
								Toast.LENGTH_SHORT).show();

						// The preferences file name and keys come from string resources, and the
						// values written are those just stored in ApplicationGlobalData.
						SharedPreferences.Editor credentialPrefEditor = loginActivity
								.getApplicationContext()
								.getSharedPreferences(
										loginActivity
												.getResources()
												.getString(
														R.string.logincredentials_sharedpreference_filename),
										Context.MODE_PRIVATE).edit();
						credentialPrefEditor
								.putString(
										loginActivity
												.getResources()
												.getString(
														R.string.logincredentials_sharedpreference_key_empmailid),
										ApplicationGlobalData.getEmailId());
						credentialPrefEditor
								.putString(
										loginActivity
												.getResources()
												.getString(
														R.string.logincredentials_sharedpreference_key_empmailpassword),
										ApplicationGlobalData
												.getEmailPassword());
						// commit writes synchronously, so the values are saved before the inbox
						// starts.
						credentialPrefEditor.commit();

						/** Create the inbox table */
						InboxTable inboxTableObj = new InboxTable(
								loginActivity);
						// Both tables are created before InboxActivity starts, on every successful
						// login.
						inboxTableObj.createTable();
						
						/** Create the attachment table */
						AttachmentTable inboxAttachmentTableObj = new AttachmentTable(
								loginActivity);
						inboxAttachmentTableObj.createTable();

						Intent intent = new Intent(loginActivity,
								InboxActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
						// InboxActivity in the task.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("AUTHENTICATE", authenticate);
						loginActivity.startActivity(intent);

						// The login screen finishes so that back from the inbox does not return to
						// it.
						loginActivity.finish();
					} else {

						// Without the checkbox the credentials are kept only in
						// ApplicationGlobalData, and nothing is written to preferences.
						ApplicationGlobalData
								.setEmailId(((EditText) loginActivity
										.findViewById(R.id.eilMail_lite_edtxt_lgnMailId))
										.getText().toString());
						ApplicationGlobalData
								.setEmailPassword(((EditText) loginActivity
										.findViewById(R.id.eilMail_lite_edtxt_lgnPassword))
										.getText().toString());

						Toast.makeText(loginActivity, "You are authenticated",
								Toast.LENGTH_SHORT).show();

						/** Create the inbox table */
						InboxTable inboxTableObj = new InboxTable(
								loginActivity);
						inboxTableObj.createTable();
						/** Create the attachment table */
						AttachmentTable inboxAttachmentTableObj = new AttachmentTable(
								loginActivity);
						inboxAttachmentTableObj.createTable();

						Intent intent = new Intent(loginActivity,
								InboxActivity.class);
						intent.putExtra("AUTHENTICATE", authenticate);
						loginActivity.startActivity(intent);

						loginActivity.finish();
					}
				} else {
					// A wrong password, a disabled account and a thrown error all end here with
					// the same toast.
					Toast.makeText(loginActivity, "Authentication failed.",
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			Log.e("LoginActivityController-onPostExecute", e.toString());
		}
	}



}
