/*
 * Closes the news detail activity by calling finish when the clicked view is pressed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class WhatsNewDetailBackListener implements View.OnClickListener{

    final WhatsNewDetailActivity activity;

    WhatsNewDetailBackListener(final WhatsNewDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
