/*
 * Dialog button listener that, on confirmation, closes the dialog, starts
 * AttachmentDownloadService for the current message's document id and attachment directory, then
 * finishes the activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

class DownloadClickListener implements DialogInterface.OnClickListener {
	private final DirectorMessageActivity activity;
	DownloadClickListener(DirectorMessageActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int clickId) {
        try {
            dialog.cancel();
            //Since the user has selected yes, start an intent to download the attachment
            Intent intent = new Intent(activity, AttachmentDownloadService.class);
            // The activity's message must already be set, which happens when its message arrives;
            // otherwise getDocId throws and the exception is only logged.
            String attachPath = new AttachmentStorage(activity).getAttachmentDir();
            intent.putExtra("docid", activity.message.getDocId());
            intent.putExtra("attachmentDir", attachPath);
            activity.startService(intent);
            
            //Return to the previous activity once the download has been started
            activity.finish();
        } catch (Exception e) {
            // Errors are only logged, so the activity stays open and no download is started.
            Log.e("WhatsNewDetailActivity-populate_array_adapter-fileDownload", e.toString());
        }
    }
}
