package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailAttachmentObject;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Receives the attachment list for a query, hands it to the activity, then starts the comments
 * thread.
 */
class AttachmentMessageHandler extends Handler {
    final QueryDetailsActivity activity;

    AttachmentMessageHandler(QueryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            ArrayList<AttachmentObject> attachmentList = msg.getData().getParcelableArrayList ("ATCH");
            BigDecimal totalSize = new BigDecimal (0);
            if (attachmentList != null && attachmentList.size() > 0) {
                //Get total size of all attachments
                for (AttachmentObject item : attachmentList) {
                    // Each item's file size is parsed as a number and summed; a non-numeric size
                    // throws NumberFormatException, which skips the rest, including starting the
                    // comments thread.
                    totalSize = totalSize.add (BigDecimal.valueOf (Double.parseDouble (item.getFileSize())));
                }
                //Assign attachments to parent
                ArrayList<InboxDetailAttachmentObject> inboxAttachmentList = new ArrayList<>();
                // The total is divided by 1024 to give the group label, e.g. 3072 gives "3.0" and 1000 gives "0.9765625".
                inboxAttachmentList.add (new InboxDetailAttachmentObject (attachmentList, totalSize.divide (BigDecimal.valueOf (1024)).toString()));
                activity.populateAttachments (inboxAttachmentList);
                activity.attachmentList.setOnChildClickListener (new AttachmentClickListener (this));
                activity.attachmentList.setOnGroupClickListener(new QueryDetailsGroupClickListener(activity));
            }
            // Runs on empty or missing lists too, so comments load whether or not there are
            // attachments.
            activity.commentsThread.start();
        } catch (NumberFormatException exp) {
            exp.printStackTrace();
        }
    }
}
