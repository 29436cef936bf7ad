/*
 * Runs on the UI thread after AttachmentDeleteTask replies and undoes the client-side state of one
 * attachment. It drops any upload progress tracked for the path. When updateView is set, it also
 * restores the attach button, removes the row, resizes the list, re-enables the add button and
 * closes the progress dialog.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

class AttachmentDeleteHandler extends Handler {

	/**
	 * When false, only the progress bookkeeping in AttachmentUploadService is cleared and the
	 * screen is left as it is.
	 */
	private final boolean updateView;
	final AddQueryActivity activity;
	private final String path;
	
	AttachmentDeleteHandler(AddQueryActivity activity, String path, boolean updateView)
	{		
		this.activity = activity;
		this.path = path;
		this.updateView = updateView;
	}
	
	public void handleMessage(Message msg) {
		try
		{
			if(AttachmentUploadService.hasProgress(path))
			{
				AttachmentUploadService.clearProgress(path);
				AttachmentUploadService.clearProgressBar(path);
			}
			
			// The attach button comes back only when no progress entries remain, checked after
			// this path's entry was cleared.
			if(AttachmentUploadService.getProgressCount() < 1 && updateView)
			{
				activity.setAttachButtonVisible(true);
			}

			if(updateView)
			{
				((AttachmentObjectCustomAdapter) activity.attachmentList.getAdapter()).removeAttachment(path);
				// The list is resized after the removal because its height is set from its
				// children.
				ListViewHelper.setListViewHeightBasedOnChildren(activity.attachmentList);
				((Button) activity.findViewById(R.id.btn_add_activity_sq_addquery)).setEnabled(true);
				activity.progressDialog.dismiss();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
