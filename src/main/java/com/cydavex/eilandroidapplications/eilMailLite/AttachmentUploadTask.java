/*
 * Starts the attachment upload service for one attachment. The intent carries a result receiver
 * tied to the compose activity, plus the attachment's key and local path. After that the attach
 * button is hidden. The upload runs in the service, and uploadAttachment only sends the intent.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;

class AttachmentUploadTask {
    AttachmentObject attachment = null;
    final ComposeMessageActivity composeActivity;

    public AttachmentUploadTask(ComposeMessageActivity activity, AttachmentObject attachment) {
        this.composeActivity = activity;
        this.attachment = attachment;
    }

    protected void uploadAttachment(Void... voids) {
        try {
            Intent i = new Intent(this.composeActivity, AttachmentUploadService.class);
            // A no-argument Handler binds to the calling thread's looper, so receiver callbacks
            // are posted there. Calling this from a thread with no looper throws, and the catch
            // below handles it.
            i.putExtra("receiver", new UploadReceiver(this.composeActivity, new Handler()));
            // getPath serves as the attachment's key, the same value used when attachments are
            // discarded or listed for sending.
            i.putExtra("key", attachment.getPath());
            i.putExtra("path", attachment.getLocalPath());
            i.putExtra("mode", "multiple");
            i.putExtra("isComposeMessage", "true");
            this.composeActivity.startService(i);
            // The button is hidden only if startService returned without throwing. On failure it
            // stays visible and a toast appears instead.
            this.composeActivity.setAttachButtonVisible(false);
        } catch (Exception e) {
            Log.e("ComposeMessageActivity" + "---" + "AddAttachAsync" + "--" + "doInBackground", e.toString());
            Toast.makeText(this.composeActivity, "Error in uploading, Try again later...", Toast.LENGTH_SHORT).show();
        }
    }
}
