/*
 * Dialog button listener that cancels the dialog first and then finishes
 * NominatedHospitalActivity, leaving the screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class NoHospitalDialogListener implements DialogInterface.OnClickListener {
    final NominatedHospitalActivity activity;

    NoHospitalDialogListener(final NominatedHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        activity.finish();
    }
}
