/*
 * A click handler that asks the compose activity to open its file picker. It keeps a reference to
 * that activity and does nothing else.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;

/**
 * Opens the file picker to add an attachment.
 */
class AddAttachmentClickListener implements View.OnClickListener {
    final ComposeMessageActivity composeActivity;

    AddAttachmentClickListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.composeActivity.openFilePicker();
        } catch (Exception e) {
            // Any exception from openFilePicker is printed and dropped, so a failed click leaves
            // the screen as it was.
            e.printStackTrace();
        }
    }
}
