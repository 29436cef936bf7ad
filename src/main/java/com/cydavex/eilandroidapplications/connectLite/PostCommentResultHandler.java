/*
 * Turns the STATUS string from CommentPoster into feedback on the UI thread: it closes the
 * progress dialog, then shows a success alert whose OK clears the comment box or a failure alert
 * whose OK only closes it.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class PostCommentResultHandler extends Handler {

	PostCommentClickListener owner;
	
	PostCommentResultHandler ( PostCommentClickListener owner, ProgressDialog progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}
	
	private final ProgressDialog progressDialog ;
	public void handleMessage(Message message)
	{
		try {
			String status = message.getData().getString("STATUS");
			progressDialog.cancel();
			// Case-insensitive, so TRUE also succeeds; any other text shows the failure alert,
			// while a null status throws into the catch with no alert.
			if(status.equalsIgnoreCase("true")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
				builder.setTitle("Message").setMessage("Comment successfully posted. Thank you for commenting!" )
				.setPositiveButton("OK", new ClearCommentOnOkListener(this));
				builder.show();
			}
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity());
				builder.setTitle("Message").setMessage("Comment could not be uploaded. Please try again later!" )
				.setPositiveButton("OK", new DismissDialogListener(this));
				builder.show();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
