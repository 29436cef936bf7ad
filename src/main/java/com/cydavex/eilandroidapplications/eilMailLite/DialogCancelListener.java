/*
 * A dialog button handler that cancels its dialog; the compose activity it holds is not touched.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ComposeMessageActivity composeActivity;

    DialogCancelListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Cancelling dismisses the dialog and also fires any cancel listener set on it.
            dialogInterface.cancel();
        } catch (Exception e) {
            // A failure here is printed and ignored.
            e.printStackTrace();
        }
    }
}
