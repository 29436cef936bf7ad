package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

/**
 * Handles the end of an attachment delete on the resolve screen. It clears the upload
 * progress of the attachment and, when requested, removes it from the attachment list.
 *
 */
class ResolveAttachmentDeleteHandler extends Handler {

	/**
	 * Reference to the external class ResolveQueryActivity
	 */
	final ResolveQueryActivity activity;
	
	/**
	 * The variable represents the attachment name which has been handled
	 */
    private final String attachmentPath;
    
    /**
     * When set, the attachment is removed from the list, the menu is refreshed and the
     * progress dialog is closed.
     */
    private final boolean closeWhenDone;
    

    /**
     * The parameterized constructor which takes in parameter the attachment name, and a flag
     * to indicate whether to update the list and close the progress dialog or not.
     * @param activity1
     * @param attachmentName
     * @param flag
     */
    ResolveAttachmentDeleteHandler(final ResolveQueryActivity activity1, final String attachmentName, boolean flag) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // handleMessage runs there; build it on the thread that owns the activity's views.
        super();
        activity = activity1;
        attachmentPath = attachmentName;
        closeWhenDone = flag;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message message) {
        // Runs once per finished delete, whether or not the server call succeeded, so nothing here
        // may assume the file is gone.
        try {
        	// The progress entry is cleared only if one exists for this path.
        	if(AttachmentUploadService.hasProgress(attachmentPath)) {
        		AttachmentUploadService.clearProgress(attachmentPath);
        		AttachmentUploadService.clearProgressBar(attachmentPath);
        	}
            // The attach button comes back only when no uploads are still in progress, and only in
            // closing mode.
            if(AttachmentUploadService.getProgressCount() < 1 && closeWhenDone) {
            	activity.setAttachButtonVisible(true);
            }
            if(closeWhenDone) {
            	((AttachmentObjectCustomAdapter)activity.attachmentList.getAdapter()).removeAttachment(attachmentPath);
            	ListViewHelper.setListViewHeightBasedOnChildren(activity.attachmentList);
            	// Resetting resolved undoes the true set by AttachmentUploadTask, and the menu is
            	// rebuilt to match.
            	activity.resolved = false;
            	activity.supportInvalidateOptionsMenu();
            	// Pairs with progressDialog.show() in discardAttachment, which is also called only
            	// when the flag is true.
            	activity.progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
