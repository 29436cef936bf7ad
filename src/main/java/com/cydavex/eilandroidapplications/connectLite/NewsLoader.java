/*
 * Runs off the UI thread to fetch the news list through ServiceInterface. It posts the list under
 * the "NEWS" key as a message to the given handler, so the result is applied on the handler's
 * thread.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class NewsLoader implements Runnable{

    final WhatsNewTab fragment;
    private final Handler handler;

    NewsLoader(final WhatsNewTab frag, final Handler h){
        fragment = frag;
        handler = h;
    }

    public void run()
    {
        try{
            final Bundle b=new Bundle();
            final ServiceInterface service=new ServiceInterface();
            b.putParcelableArrayList("NEWS", service.getWhatsNew());
            final Message msg=new Message();
            msg.setData(b);
            msg.setTarget(handler);
            // If the fetch or bundling throws, no message is sent, and the handler never runs.
            msg.sendToTarget();
        }
        catch(final Exception e){
            e.printStackTrace();
        }
    }
}
