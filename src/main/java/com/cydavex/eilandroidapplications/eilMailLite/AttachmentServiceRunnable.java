package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

/**
 * Deletes one attachment on the server off the UI thread, then signals callbackHandler on its own
 * looper.
 */
class AttachmentServiceRunnable implements Runnable {
    final ComposeMessageActivity composeActivity;
    private final String attachmentKey;
    private final Handler callbackHandler;

    AttachmentServiceRunnable(ComposeMessageActivity activity, String attachmentKey, Handler callbackHandler) {
        this.composeActivity = activity;
        this.attachmentKey = attachmentKey;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void run() {
        try {
            new ServiceInterface().deleteAttachment(this.attachmentKey);
            // The message carries no data; its arrival alone means the delete call returned.
            Message returnMessage = new Message();
            returnMessage.setTarget(this.callbackHandler);
            returnMessage.sendToTarget();
        } catch (Exception e) {
            // When the delete throws, no message is sent, so the handler never clears progress for
            // this key.
            e.printStackTrace();
        }
    }
}
