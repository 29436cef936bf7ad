package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

/**
 * Fills the login mail-id field with the employee address, which is fetched in the background.
 */
public class FetchEmailTask extends AsyncTask<Void, Void, String> {

	final LoginActivity activity;
	private ProgressDialog progressDialog;

	public FetchEmailTask(LoginActivity activityObj) {
		this.activity = activityObj;
		progressDialog = new ProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage("Fetching Details...");
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(Void... params) {

		return fetchEmail();
	}

	/**
	 * This method fetches the employee E-mail Id.
	 * 
	 * @return the E-mail Id, or "false" if none was found
	 */
	protected String fetchEmail() {
		String result = "";
		ServiceInterface serviceInterfaceObj;

		try {
			serviceInterfaceObj = new ServiceInterface();
			// A null answer and a thrown exception both become "false".
			result = serviceInterfaceObj.getEmpEmail();

			if (result == null) {
				result = "false";
			}

		} catch (Exception e) {
			Log.e("SetEmailAdd-doInBackground", e.toString());
			result = "false";
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		showFetchedEmail(result);
	}

	/**
	 * This method puts the fetched E-mail Id into the mail id field.
	 * 
	 * @param result
	 *            the fetched E-mail Id, or "false"
	 */
	protected void showFetchedEmail(String result) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// On "false" the field keeps whatever the user has already typed.
			if (!result.equals("false")) {
				((EditText) activity
						.findViewById(R.id.eilMail_lite_edtxt_lgnMailId)).setText(result);
			}
		} catch (Exception e) {
			Log.e("SetEmailAdd-onPostExecute", e.toString());
		}
	}

}
