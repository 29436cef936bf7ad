/*
 * The OK handler for the To search warning; it closes the dialog and leaves the To field as typed.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

class SearchWarningOkListener implements DialogInterface.OnClickListener {
    final ToSearchClickListener searchListener;

    SearchWarningOkListener(ToSearchClickListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // There is no try block here, so an exception from cancel reaches the caller.
        dialogInterface.cancel();
    }
}
