/*
 * Starts AttachmentUploadService for one attachment and disables the add button while the upload
 * is pending. The service gets the attachment's key, its local path and a result receiver bound to
 * the activity.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;

class AttachmentUploadAsync {
	final AddQueryActivity activity;
	AttachmentObject attachment;
	
	public AttachmentUploadAsync(AddQueryActivity activity, AttachmentObject attachment)
	{
		this.activity = activity;
		
		this.attachment = attachment;
	}
	
	protected void startUpload() {
		try
		{
			Intent serviceStart = new Intent(activity, com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService.class);
	        // new Handler() binds to the calling thread's Looper, so startUpload must run on a
	        // thread that has one, such as the UI thread. The receiver then delivers results on
	        // that thread.
	        serviceStart.putExtra("receiver", activity.new UploadReceiver(new Handler()));
	        // The upload key goes under "key" and the local file path under "path".
	        serviceStart.putExtra("key", attachment.getPath());
	        serviceStart.putExtra("path", attachment.getLocalPath());
	        serviceStart.putExtra("mode", "multiple");
	        // The add button is disabled only after startService returns without throwing.
	        // AttachmentDeleteHandler re-enables it when an attachment is removed.
	        activity.startService(serviceStart);
			
			((Button) activity.findViewById(R.id.btn_add_activity_sq_addquery)).setEnabled(false);
		}
		catch(Exception e)
		{
			// If starting the service fails, the button stays enabled and a toast reports the
			// error.
			Log.e("AddQueryActivity---AddQueryAsync--doInBackground", e.toString());
			Toast.makeText(activity, "Error in uploading, Try again later...", Toast.LENGTH_SHORT).show();
		}
	}
}
