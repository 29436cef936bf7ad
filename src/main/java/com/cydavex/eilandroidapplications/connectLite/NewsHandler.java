/*
 * Receives the news list on the thread that created it and passes it to
 * WhatsNewTab.populateAdapter. The "NEWS" key must match NewsLoader's; a missing key gives null,
 * which populateAdapter reports as no news.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class NewsHandler extends Handler{

    final WhatsNewTab fragment;

    NewsHandler(final WhatsNewTab frag) {
        fragment = frag;
    }

    @Override
    public void handleMessage(final Message msg) {
        try{
            final Bundle bundle=msg.getData();
            final ArrayList<WhatsNewObject> articles =bundle.getParcelableArrayList("NEWS");
            fragment.populateAdapter(articles);
        }
        catch(final Exception e){
            e.printStackTrace();
        }
    }
}
