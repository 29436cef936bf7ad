package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

/**
 * Deletes one attachment on the server off the UI thread, then signals callbackHandler on its own
 * looper.
 */
class DeleteAttachmentRunnable implements Runnable {
    final ComposeMessageActivity composeActivity;
    private final String attachmentKey;
    private final Handler callbackHandler;

    /**
     * callbackHandler must be non-null. The catch branch sends to it too, and nothing catches a
     * failure there.
     */
    DeleteAttachmentRunnable(ComposeMessageActivity activity, String attachmentKey, Handler callbackHandler) {
        this.composeActivity = activity;
        this.attachmentKey = attachmentKey;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void run() {
        try {
            new ServiceInterface().deleteAttachment(this.attachmentKey);
            // The message carries no data; its arrival alone means the delete call ended.
            Message returnMessage = new Message();
            returnMessage.setTarget(this.callbackHandler);
            // The handler runs on its own looper, not on this worker thread.
            returnMessage.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed delete is reported the same way, so the handler still clears this key.
            Message returnMessage = new Message();
            returnMessage.setTarget(this.callbackHandler);
            returnMessage.sendToTarget();
        }
    }
}
