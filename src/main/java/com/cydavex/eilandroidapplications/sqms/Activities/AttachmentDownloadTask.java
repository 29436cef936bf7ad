/*
 * Starts an attachment download for the query details screen through a background service, not on
 * the calling thread. The constructor shows and resets the progress bar and resizes the attachment
 * list. downloadAttachment then sends the query, attachment name, storage directory and a result
 * receiver to AttachmentDownloadService.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.storage.AttachmentStorage;

/**
 * This class handles the attachment download request. The class does not extend 
 * AsyncTask; the download requests are handled via service. 
 *
 */
class AttachmentDownloadTask {

	/**
	 * Reference to the external class QueryDetailsActivity
	 */
	final QueryDetailsActivity activity;
	
	/**
	 * The parameterized constructor.
	 * @param activity
	 * @param progressbar
	 */
    public AttachmentDownloadTask(QueryDetailsActivity activity, ProgressBar progressbar) {
    	this.activity = activity;
    	try {
    		progressbar.setVisibility(View.VISIBLE);
    		Display display = activity.getWindowManager().getDefaultDisplay();
    		int width = display.getWidth();
    		// The list height is recomputed from the display width after the progress bar becomes
    		// visible.
    		ListViewHelper.setListViewHeightBasedOnChildren(activity.attachmentList, width);
    		progressbar.setMax(100);
    		progressbar.setProgress(0);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    protected void downloadAttachment() {
    	try {
    		String attachmentDir = new AttachmentStorage(activity).getAttachmentDir();
    		// A null directory means no storage location was found, and the service is not
    		// started.
    		if(attachmentDir != null) {
    			Intent intent = new Intent(activity, AttachmentDownloadService.class);
        		// new Handler() binds to the calling thread's looper, so this method must run on a
        		// looper thread such as the UI thread.
        		intent.putExtra("receiver", activity.new DownloadReceiver(new Handler()));
        		intent.putExtra("query", activity.query);
                intent.putExtra("name", activity.attachmentName);
                intent.putExtra("attachmentDir", attachmentDir);
                intent.putExtra("folder", "CLR");
                activity.startService(intent);
    		} else {
    			Toast.makeText(activity, "No Memory Card / Internal Memory found.", Toast.LENGTH_SHORT).show();
    		}
    		
        } catch(Exception e) {
            Log.e("QueryDetailsActivity---QueryDetailsAsync--doInBackground", e.toString());
            Toast.makeText(activity, "Error in downloading, Try again later...", Toast.LENGTH_SHORT).show();
        }
    }
}
