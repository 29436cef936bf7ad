/*
 * A dialog button handler that dismisses its dialog without cancelling it.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ComposeMessageActivity composeActivity;

    DialogDismissListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Unlike cancel, dismiss does not send the cancel event, so any cancel listener on the
            // dialog does not run.
            dialogInterface.dismiss();
        } catch (Exception e) {
            // A failure here is printed and ignored.
            e.printStackTrace();
        }
    }
}
