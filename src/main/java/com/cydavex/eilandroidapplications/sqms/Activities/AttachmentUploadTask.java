package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;

/**
 * This class handles the task of uploading an attachment to the server by starting the upload
 * service in multiple attachment mode.
 *
 */
class  AttachmentUploadTask {

	/**
	 * Reference to the attachment to be uploaded
	 */
	AttachmentObject attachment = null;  
	/**
	 * Reference to the external class ResolveQueryActivity
	 */
	final ResolveQueryActivity activity;

	/**
	 * The parameterized constructor which takes a reference to the external class and the attachment
	 * @param activity1
	 * @param attachmentObject
	 */
    public AttachmentUploadTask(ResolveQueryActivity activity1, AttachmentObject attachmentObject) {
    	activity = activity1;
    	attachment = attachmentObject;
    }
    
    protected void uploadAttachment() {
    	try {
            Intent intent = new Intent(activity, AttachmentUploadService.class);
            intent.putExtra("receiver", activity.new UploadReceiver(new Handler()));
            // The key extra carries the upload key, and the path extra the local file path.
            intent.putExtra("key", attachment.getPath());
            intent.putExtra("path", attachment.getLocalPath());
            intent.putExtra("mode", "multiple");
            activity.startService(intent);
            // The query is marked as resolved once the service is started, before the upload
            // finishes. The menu is rebuilt to match.
            activity.resolved = true;
            activity.supportInvalidateOptionsMenu();
        } catch(Exception e) {
            Log.e("AddQueryActivity---AddQueryAsync--doInBackground", e.toString());
            Toast.makeText(activity, "Error in uploading, Try again later...", Toast.LENGTH_SHORT).show();
        }
    }
}
