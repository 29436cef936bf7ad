/*
 * Background task that reads the PDF location from the activity's "PATH" extra and extracts its
 * text through ServiceInterface. It posts the resulting string array to the handler under the
 * "STORY" key.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class WhatsNewDetailLoadRunnable implements Runnable {

    final WhatsNewDetailActivity activity;
    private final Handler handler;

    WhatsNewDetailLoadRunnable(final WhatsNewDetailActivity act, final Handler h){
        activity = act;
        handler = h;
    }

    public void run()
    {
        try{
            final Bundle b=new Bundle();
            final String pdfPath = activity.getIntent().getStringExtra("PATH");
            final ServiceInterface service=new ServiceInterface();
            b.putStringArray("STORY",service.extractTextFromPdf(pdfPath));
            final Message msg=new Message();
            msg.setData(b);
            msg.setTarget(handler);
            // Any failure before this point skips sending, so showDetail is never called for this
            // load.
            msg.sendToTarget();
        }
        catch(final Exception e) {
            e.printStackTrace();
        }
    }
}
