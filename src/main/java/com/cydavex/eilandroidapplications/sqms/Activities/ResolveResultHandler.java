package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles the result of operation QueryResolve. Shows success, validation error or failure
 * of the resolve request to the user.
 *
 */
class ResolveResultHandler extends Handler {

	/**
	 * Reference to the external class ResolveQueryActivity
	 */
	final ResolveQueryActivity activity;

	/**
	 * The parameterized constructor which takes in parameter a reference to the 
	 * external class
	 * @param resolveQueryActivity
	 */
	ResolveResultHandler(ResolveQueryActivity resolveQueryActivity) {
		super();
		activity = resolveQueryActivity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message message) {
		try {
			// The dialog text is changed first, but every branch below then dismisses the dialog.
			activity.progressDialog.setMessage("Loading....");
			Bundle bundle = message.getData();
			String s = null;
			// 'Y' means success and 'E' means a validation error carrying "ERR". Anything else,
			// including a missing key, counts as failure.
			char c = bundle.getChar("RES");
			if(c == 'Y') {
				Toast.makeText(activity, "Query Resolved Successfully !", Toast.LENGTH_SHORT).show();
				activity.progressDialog.dismiss();
				activity.setResult(Activity.RESULT_OK);
	    		activity.finish();
			} else if(c == 'E') {
				s = bundle.getString("ERR");
				new AlertDialog.Builder(activity)
				.setTitle("Message")
				.setMessage(s)
				.setPositiveButton(
						"OK", 
						new ResolveErrorDialogListener(this))
				.show();
				activity.progressDialog.dismiss();
			} else {
				Toast.makeText(activity, "Query could not be resolved ! Please try again later.", Toast.LENGTH_SHORT).show();
				activity.progressDialog.dismiss();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
