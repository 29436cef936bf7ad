/*
 * Click listener that finishes SalaryDetailActivity when the view it is attached to is clicked.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class SalaryBackListener implements View.OnClickListener {
    final SalaryDetailActivity activity;

    SalaryBackListener(final SalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
