/*
 * Closes the failure alert built by the comment-result handler and does nothing else, leaving the
 * typed comment in place so the user can retry.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	PostCommentResultHandler handler;
	
	DismissDialogListener(PostCommentResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
