/*
 * Closes the delete-attachments confirmation dialog when the user answers no, leaving the checked
 * items and files as they were.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final DeleteAttachmentsClickListener parent;

	CancelClickListener(DeleteAttachmentsClickListener listener) {
		this.parent = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// A failure while dismissing is only printed, so it never leaves onClick.
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
