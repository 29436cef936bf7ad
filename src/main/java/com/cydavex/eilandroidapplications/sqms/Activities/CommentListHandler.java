package com.cydavex.eilandroidapplications.sqms.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Objects.CommentObject;
import com.cydavex.eilandroidapplications.sqms.adapters.CommentObjectCustomAdapter;

import java.util.ArrayList;

/**
 * Handles the result of comments being fetched in the background thread. This handler is invoked when the
 * CommentFetcher thread has completed retrieving the comments and thus, this handler is expected to
 * update the comments list with the fetched data. Post the operation, closes the progress dialog thereby
 * giving user control back.
 *
 */
class CommentListHandler extends Handler {

    /**
     * Reference to the external class
     */
    final QueryDetailsCommentsHandler commentsHandler;
    /**
     * Existing comments to which the first fetched comment is prepended
     */
    private final ArrayList comments;

    /**
     * Parameterized constructor which takes in parameter a list to store the comments.
     *
     * @param arraylist
     */
    CommentListHandler(QueryDetailsCommentsHandler querydetailscommentshandler, ArrayList arraylist) {
        super();
        commentsHandler = querydetailscommentshandler;
        comments = arraylist;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message message) {
        // Any exception, including a failed cast or a missing view, is only printed, and then the
        // progress dialog stays open.
        try {
            Bundle bundle = message.getData();
            ArrayList arraylist = bundle.getParcelableArrayList("CMNTS");
            // An empty or null result leaves the list and its adapter untouched, but the dialog is
            // still dismissed below.
            if (arraylist != null && arraylist.size() > 0) {
                if (comments != null) {
                    // Only the first fetched comment is used, and it is inserted at the top of the
                    // existing list. Any other fetched items are dropped.
                    comments.add(0, (CommentObject) arraylist.get(0));
                    CommentObjectCustomAdapter commentobjectcustomadapter1 = new CommentObjectCustomAdapter(commentsHandler.activity, comments, true, Color.BLACK, true);
                    commentsHandler.activity.commentsList.setAdapter(commentobjectcustomadapter1);
                } else {
                    // With no existing list, the whole fetched list becomes the adapter data.
                    CommentObjectCustomAdapter commentobjectcustomadapter = new CommentObjectCustomAdapter(commentsHandler.activity, arraylist, true, Color.BLACK, true);
                    commentsHandler.activity.commentsList.setAdapter(commentobjectcustomadapter);
                }
                // The list is resized to the screen width after every adapter change, so that it
                // shows all rows.
                Display display = commentsHandler.activity.getWindowManager().getDefaultDisplay();
                int i = display.getWidth();
                ListViewHelper.setListViewHeightBasedOnChildren(commentsHandler.activity.commentsList, i);
            }
            commentsHandler.activity.progressDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
