/*
 * Dialog button handler that starts AttachmentDownloadService to fetch the current news document,
 * then closes the detail activity. The service intent carries the document id and the attachment
 * directory from AttachmentStorage. Finishing right afterwards is possible because a started
 * service runs independently of the activity that started it.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

class WhatsNewDetailDownloadListener implements DialogInterface.OnClickListener{

    final WhatsNewDetailActivity activity;

    WhatsNewDetailDownloadListener(final WhatsNewDetailActivity act){
        activity = act;
    }

    public void onClick(final DialogInterface dialog, final int id) {
        try{
            dialog.cancel();
            final Intent serviceIntent=new Intent(activity, AttachmentDownloadService.class);
            final AttachmentStorage as=new AttachmentStorage(activity);
            final String attachmentDirName=as.getAttachmentDir();
            // The "IMGNAME" extra, which holds the news item's document id, is sent as the docid.
            serviceIntent.putExtra("docid", activity.getIntent().getStringExtra("IMGNAME"));
            serviceIntent.putExtra("attachmentDir",attachmentDirName);
            activity.startService(serviceIntent);
            activity.finish();
        }
        catch(final Exception e){
            // Errors are only logged, so the dialog may already be cancelled while the activity
            // stays open.
            Log.e("WhatsNewDetailActivity-populate_array_adapter-fileDownload",e.toString());
        }
    }
}
