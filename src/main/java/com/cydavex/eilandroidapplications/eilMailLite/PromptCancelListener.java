/*
 * A dialog button handler that cancels its prompt, leaving the compose activity as it was.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class PromptCancelListener implements DialogInterface.OnClickListener {
    final ComposeMessageActivity composeActivity;

    PromptCancelListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // cancel dismisses the dialog and fires any cancel listener set on it.
            dialogInterface.cancel();
        } catch (Exception e) {
            // A failure here is printed and ignored.
            e.printStackTrace();
        }
    }
}
