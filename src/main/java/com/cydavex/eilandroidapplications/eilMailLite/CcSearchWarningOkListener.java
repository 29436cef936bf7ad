/*
 * The OK handler for the Cc search warning; it closes the dialog and leaves the Cc field as it
 * was.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class CcSearchWarningOkListener implements DialogInterface.OnClickListener {
    final CcSearchClickListener searchListener;

    CcSearchWarningOkListener(CcSearchClickListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // cancel dismisses the dialog and also fires any cancel listener set on it.
            dialogInterface.cancel();
        } catch (Exception e) {
            // An exception from cancel is printed and dropped.
            e.printStackTrace();
        }
    }
}
