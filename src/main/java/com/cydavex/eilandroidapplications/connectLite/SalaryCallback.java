/*
 * Handler that takes the String array posted under "SALARY" by SalaryFetchTask and passes it to
 * SalaryDetailActivity.populateSalaryDetails on this handler's thread.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Handler;
import android.os.Message;

class SalaryCallback extends Handler {
    final SalaryDetailActivity activity;

    SalaryCallback(final SalaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        try {
            // A failure message carries no "SALARY" key, so null is passed on; exceptions are
            // printed and dropped.
            final String[] stringArray = msg.getData().getStringArray("SALARY");
            activity.populateSalaryDetails(stringArray);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
