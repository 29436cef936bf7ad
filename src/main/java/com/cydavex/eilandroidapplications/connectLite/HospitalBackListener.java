/*
 * Click listener that finishes NominatedHospitalActivity, closing that screen when the view it is
 * attached to is clicked.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class HospitalBackListener implements View.OnClickListener {
    final NominatedHospitalActivity activity;

    HospitalBackListener(final NominatedHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
