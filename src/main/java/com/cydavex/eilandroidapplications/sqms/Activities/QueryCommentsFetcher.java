package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

/**
 * Implements a background thread which fetches the comments for a specific query from the server.
 * This thread updates the communication handler of its completion by updating the handler with
 * data retrieved from server.
 *
 */
class QueryCommentsFetcher implements Runnable {
    /**
     * Reference to the communication handler
     */
    private final Handler handler;
    /**
     * Reference to the external class
     */
    final QueryDetailsActivity activity;

    /**
     * Parameterized constructor which takes in parameter the communication handler.
     *
     * @param handler1 the communication handler
     */
    QueryCommentsFetcher(QueryDetailsActivity activity1, Handler handler1) {
        super();
        activity = activity1;
        handler = handler1;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            Bundle bundle = new Bundle();
            SiteQueryService sitequeryservice = new SiteQueryService();
            // This uses getComments, not the resolution comments that CommentFetcher loads.
            ArrayList arraylist = sitequeryservice.getComments(activity.query.getQueryId());
            // The receiving handler looks up this same "CMNTS" key.
            bundle.putParcelableArrayList("CMNTS", arraylist);
            Message message = new Message();
            message.setData(bundle);
            message.setTarget(handler);
            message.sendToTarget();
        } catch (Exception exception) {
            exception.printStackTrace();
            Message.obtain(handler).sendToTarget();
        }
    }
}
