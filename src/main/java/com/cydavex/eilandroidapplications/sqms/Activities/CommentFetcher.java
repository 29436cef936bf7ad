package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

/**
 * Implements a background thread which fetches the comments for a specific query from the server. This
 * thread updates the communication handler of its completion by updating the handler with data
 * retrieved from server.
 *
 */
class CommentFetcher implements Runnable {

    /**
     * Reference to the communication handler
     */
    private final Handler handler;
    /**
     * Reference to the external class
     */
    final QueryDetailsCommentsHandler commentsHandler;

    /**
     * Paramterized constructor which takes in parameter the communication handler
     *
     * @param handler1
     */
    CommentFetcher(QueryDetailsCommentsHandler querydetailscommentshandler, Handler handler1) {
        super();
        commentsHandler = querydetailscommentshandler;
        handler = handler1;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        try {
            Bundle bundle = new Bundle();
            SiteQueryService sitequeryservice = new SiteQueryService();
            // The resolution comments for the query currently shown in the activity are fetched
            // here.
            ArrayList arraylist = sitequeryservice.getResolutionComment(commentsHandler.activity.query.getQueryId());
            // The handler reads this list under the key "CMNTS", so both sides must use the same
            // key. A null list reaches the handler as null.
            bundle.putParcelableArrayList("CMNTS", arraylist);
            Message message = new Message();
            message.setData(bundle);
            // The target is set before sending, so the message is delivered on the handler's
            // thread.
            message.setTarget(handler);
            message.sendToTarget();
        } catch (Exception exception) {
            exception.printStackTrace();
            Message.obtain(handler).sendToTarget();
        }
    }
}
