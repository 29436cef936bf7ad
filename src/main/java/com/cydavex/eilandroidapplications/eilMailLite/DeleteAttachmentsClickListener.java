/*
 * Asks the user to confirm deleting the checked attachments in AttachmentsActivity. A yes hands
 * control to DeleteConfirmClickListener and a no to CancelClickListener. Both receive this
 * listener, so they can reach the activity through it.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.view.View;

class DeleteAttachmentsClickListener implements View.OnClickListener {

	final AttachmentsActivity activity;

	DeleteAttachmentsClickListener(AttachmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder alertDelete = new AlertDialog.Builder(activity)
				.setTitle("Delete Attachments")
				.setMessage("Do you want to delete selected attachment(s) ?")
				.setPositiveButton("Yes", new DeleteConfirmClickListener(this))
				.setNegativeButton("No", new CancelClickListener(this));

		alertDelete.show();

	}
}
