/*
 * The adapter is walked by index and each item's getPath value goes to the activity's
 * discardAttachment. With no adapter or no items, the loop is skipped and the activity is simply
 * closed.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

/**
 * Confirms leaving the compose screen: every listed attachment is passed to discardAttachment with
 * false, then the activity finishes.
 */
class DiscardAttachmentsListener implements DialogInterface.OnClickListener {
    final ComposeMessageActivity composeActivity;

    DiscardAttachmentsListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The null and count checks let a screen with no attachments go straight to finish.
            if (this.composeActivity.attachmentList != null && this.composeActivity.attachmentList.getAdapter() != null && this.composeActivity.attachmentList.getAdapter().getCount() > 0) {
                for (int iterator = 0; iterator < this.composeActivity.attachmentList.getAdapter().getCount(); iterator++) {
                    // Each item is cast to AttachmentObject via the custom adapter, and its path
                    // is the key handed to discardAttachment.
                    this.composeActivity.discardAttachment(((AttachmentObject) ((AttachmentObjectCustomAdapter) this.composeActivity.attachmentList.getAdapter()).getItem(iterator)).getPath(), false);
                }
            }
            // This is reached even with an empty list, but an exception from any discard call
            // skips it and leaves the screen open.
            this.composeActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
