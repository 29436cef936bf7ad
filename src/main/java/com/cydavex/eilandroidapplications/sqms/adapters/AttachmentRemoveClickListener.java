/*
 * Sends a remove click back to the screen that owns the attachment list, choosing the activity
 * type from the adapter's two mode flags in the same order the adapter uses when hiding the attach
 * button.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.view.View;

import com.cydavex.eilandroidapplications.eilMailLite.ComposeMessageActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.AddQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.ResolveQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;

/**
 * Handles the remove button. It calls the activity's discard method with true for the attachment at
 * the stored position.
 */
class AttachmentRemoveClickListener implements View.OnClickListener {
    /**
     * Index into the adapter's list, captured when the row was bound and read only at click time.
     */
    private final int position;
    final AttachmentObjectCustomAdapter adapter;

    AttachmentRemoveClickListener(AttachmentObjectCustomAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        try {
            // Add-query mode takes precedence over composeMode; with addQueryMode false,
            // composeMode picks ComposeMessageActivity over ResolveQueryActivity. A failed cast or
            // list lookup is only printed, and no attachment is discarded.
            if (adapter.addQueryMode) {
                ((AddQueryActivity) adapter.context).discardAttachment(
                        ((AttachmentObject) adapter.attachments.get(position)).getPath(),
                        true);
            } else if (!adapter.composeMode) {
                ((ResolveQueryActivity) adapter.context).discardAttachment(
                        ((AttachmentObject) adapter.attachments.get(position)).getPath(),
                        true);
            } else {
                ((ComposeMessageActivity) adapter.context).discardAttachment(
                        ((AttachmentObject) adapter.attachments.get(position)).getPath(),
                        true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
