/*
 * Handles the message that signals an attachment delete has ended. The message itself carries
 * nothing, because the key and mode are fixed at construction. The handler first clears any upload
 * progress stored under the attachment key. In refresh mode it also removes that attachment's row
 * from the compose list, resizes the list, shows the attach button again and closes the progress
 * dialog.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

class AttachmentDeletedHandler extends Handler {
    final ComposeMessageActivity composeActivity;
    private final String attachmentKey;
    /**
     * When false, only the stored upload progress is cleared, and the list, attach button and
     * progress dialog stay untouched.
     */
    private final boolean refreshAdapter;

    AttachmentDeletedHandler(ComposeMessageActivity activity, String attachmentKey, boolean refreshAdapter) {
        this.composeActivity = activity;
        this.attachmentKey = attachmentKey;
        this.refreshAdapter = refreshAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // Progress is cleared only when some is recorded for this key, so a key that never
            // reported progress skips both clear calls.
            if(AttachmentUploadService.hasProgress(this.attachmentKey)) {
                AttachmentUploadService.clearProgress(this.attachmentKey);
                AttachmentUploadService.clearProgressBar(this.attachmentKey);
            }

            if (this.refreshAdapter) {
                ((AttachmentObjectCustomAdapter) composeActivity.attachmentList.getAdapter()).removeAttachment(attachmentKey);
                // The list height is recomputed from the remaining rows, so the list shrinks to
                // match after the removal.
                ListViewHelper.setListViewHeightBasedOnChildren(composeActivity.attachmentList);
                // This undoes the hiding done when an upload is started by AttachmentUploadTask.
                composeActivity.setAttachButtonVisible(true);
                composeActivity.progressDialog.dismiss();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
