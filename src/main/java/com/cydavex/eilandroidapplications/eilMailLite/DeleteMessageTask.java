/*
 * Deletes the message shown in InboxDetailsActivity on the server in the background. onPreExecute
 * shows a progress dialog. deleteMessage calls ServiceInterface with the globally stored
 * credentials and the messageId, and encodes the outcome as "true", "false" or "error".
 * showDeleteResult then dismisses the dialog on the UI thread and reports the outcome; on success
 * it sets InboxActivity's refresh flag and closes the details screen.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

public class DeleteMessageTask extends AsyncTask<Void, Void, String> {

	ProgressDialog progressDialog;

	final InboxDetailsActivity activity;

	public DeleteMessageTask(InboxDetailsActivity activity) {
		this.activity = activity;
		// The dialog is built here, on the thread that creates the task, so onPreExecute only sets
		// its text and shows it.
		progressDialog = new ProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		try {
			progressDialog.setMessage("Please wait...");
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String doInBackground(Void... params) {
		return deleteMessage();
	}

	protected String deleteMessage() {
		String result = "";
		ServiceInterface serviceInterfaceObj;
		boolean isDeleted = false;

		try {
			serviceInterfaceObj = new ServiceInterface();
			isDeleted = serviceInterfaceObj.deleteInboxMessages(
					ApplicationGlobalData.getEmailId(),
					ApplicationGlobalData.getEmailPassword(),
					activity.messageId);
			// A string result lets a refused delete ("false") be told apart from a thrown error
			// ("error"), though both get the same toast.
			result = isDeleted ? "true" : "false";
		} catch (Exception e) {
			Log.e("InboxDetailsActivity-DeleteMessage-doInBackground",
					e.toString());
			result = "error";
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		showDeleteResult(result);

	}

	/**
	 * This method displays the delete-result.
	 * 
	 * @param result
	 *            the result of the delete operation
	 */
	protected void showDeleteResult(String result) {
		try {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result.equals("false") || result.equals("error")) {
				Toast.makeText(activity, "Message could not be deleted.",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "Message deleted successfully.",
						Toast.LENGTH_SHORT).show();
				// This static flag is the only signal sent back to InboxActivity; no result intent
				// is set.
				InboxActivity.refreshOnStart = true;
				activity.finish();
			}
		} catch (Exception e) {
			Log.e("DeleteMessage - onPostExecute", e.toString());
		}
	}
}
