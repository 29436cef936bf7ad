package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;

/**
 * Despite the name, this button opens the file picker to add an attachment.
 */
class SendClickListener implements View.OnClickListener {
    final ComposeMessageActivity composeActivity;

    SendClickListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.composeActivity.openFilePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
