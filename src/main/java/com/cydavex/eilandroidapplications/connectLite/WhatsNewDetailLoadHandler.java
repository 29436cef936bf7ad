/*
 * Receives the extracted document text on the thread that created it and passes it to
 * WhatsNewDetailActivity.showDetail. The "STORY" key must match what WhatsNewDetailLoadRunnable
 * writes; a missing key gives a null array.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class WhatsNewDetailLoadHandler extends Handler {
    final WhatsNewDetailActivity activity;

    WhatsNewDetailLoadHandler(final WhatsNewDetailActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(final Message msg) {

        try{
            final Bundle bundle = msg.getData();
            final String[] story = bundle.getStringArray("STORY");
            activity.showDetail(story);
        }
        catch(final Exception e) {
            e.printStackTrace();
        }
    }
}
