/*
 * Fetches reply-to-all data for the shown message in the background and opens
 * ComposeMessageActivity prefilled with it. replyToAll keeps the service's InboxObject in the
 * message field and reduces the outcome to "true", "false" or "error". showReplyToAllResult then
 * dismisses the dialog and builds the To and Cc lists. It passes subject, body and HTML flag, tags
 * src as "replyAll" and closes the details screen.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

public class ReplyToAllTask extends AsyncTask<Void, Void, String> {

	ProgressDialog progressDialog;
	/**
	 * Written by replyToAll on the background thread and read by showReplyToAllResult only when
	 * the result is neither "false" nor "error"; null when the service returned nothing.
	 */
	InboxObject message;

	final InboxDetailsActivity activity;

	public ReplyToAllTask(InboxDetailsActivity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
		message = null;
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
		return replyToAll();
	}

	protected String replyToAll() {
		String result = "";
		ServiceInterface serviceInterfaceObj;

		try {
			serviceInterfaceObj = new ServiceInterface();
			message = serviceInterfaceObj.replyToAll(
					ApplicationGlobalData.getEmailId(),
					ApplicationGlobalData.getEmailPassword(),
					activity.messageId);
			// A null message yields "false"; a thrown exception yields "error"; both get the same
			// toast.
			result = message != null ? "true" : "false";
		} catch (Exception e) {
			Log.e("InboxDetailsActivity-ReplyToAll-doInBackground",
					e.toString());
			result = "error";
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		showReplyToAllResult(result);

	}

	/**
	 * This method opens the compose screen for replying to all recipients,
	 * or shows an error.
	 * 
	 * @param result
	 *            the result of the reply operation
	 */
	protected void showReplyToAllResult(String result) {
		try {

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (result.equals("false") || result.equals("error")) {
				Toast.makeText(activity, "Message could not be replied.",
						Toast.LENGTH_SHORT).show();
			} else {

				Intent intent = new Intent(activity,
						ComposeMessageActivity.class);

				// The user's own address is left out of the recipients
				StringBuilder to = new StringBuilder();
				// Matching is a substring test after lowercasing: with a stored id of "me@x", both
				// "ME@x" and "Team <me@x>" are skipped, and the rest join as "a@y;b@z;".
				for (int i = 0; i < message.getCcAddresses().length; i++) {
					if (message.getCcAddresses()[i].toLowerCase().contains(ApplicationGlobalData
							.getEmailId())) {
						continue;
					}
					to.append(message.getCcAddresses()[i] + ';');
				}
				intent.putExtra("msgTo", to.toString());

				StringBuilder cc = new StringBuilder();
				// BCC entries go through the same filter into msgCc; a null BCC array leaves msgCc
				// empty.
				if (message.getBccAddresses() != null) {
					for (int i = 0; i < message.getBccAddresses().length; i++) {
						if (message.getBccAddresses()[i].toLowerCase()
								.contains(ApplicationGlobalData.getEmailId())) {
							continue;
						}
						cc.append(message.getBccAddresses()[i] + ';');
					}
				}

				intent.putExtra("msgCc", cc.toString());

				intent.putExtra("msgSubject", message.getSubject());
				intent.putExtra("msgBody", message.getPreview());
				intent.putExtra("isHtml", message.isHtml());
				intent.putExtra("msgID", activity.messageId);

				// The tag sets this apart from ForwardMessageTask ("forward") and
				// ReplyToSenderTask ("replyOne"), which send the same extras.
				intent.putExtra("src", "replyAll");

				activity.startActivity(intent);
				// The details screen closes once compose has been started.
				activity.finish();
			}
		} catch (Exception e) {
			Log.e("ReplyToAll - onPostExecute", e.toString());
		}
	}

}
