package com.cydavex.eilandroidapplications.sqms.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;

/**
 * Receives download updates on the given handler's thread and updates the progress bar and status
 * view registered for the key.
 */
class DownloadReceiver extends ResultReceiver {
	
	final CommentObjectCustomAdapter adapter;
	       
		public DownloadReceiver( CommentObjectCustomAdapter adapter,Handler handler) {
        	super(handler);
        	this.adapter = adapter;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {          
	        super.onReceiveResult(resultCode, resultData);
	        // Only result code 1310 is handled; every other code is ignored.
	        if(resultCode == 1310) {
		        try{
		        	ProgressBar progressBar = AttachmentDownloadService.getProgressBar(resultData.getString("key"));
		        	TextView textView = AttachmentDownloadService.getStatusView(resultData.getString("key"));
		        	// If no progress bar is registered for the key, the update is dropped.
		        	if(progressBar!=null){
		        		if(resultData.containsKey("error")){
		        			Toast.makeText(adapter.context, "Error in downloading, Try again later...", Toast.LENGTH_SHORT).show();		        			
		        			// On an error, the bar is reset and the key's bar, status view and
		        			// progress are all removed, so the next click can start a new
		        			// download.
		        			progressBar.setProgress(0);
		        			progressBar.setVisibility(View.GONE);
		        			AttachmentDownloadService.removeProgressBar(resultData.getString("key"));
		        			AttachmentDownloadService.removeStatusView(resultData.getString("key"));
		        			AttachmentDownloadService.removeProgress(resultData.getString("key"));
		        		}else{
		        			// A missing or non-numeric "progress" value throws and is only logged.
		        			int progress = Integer.parseInt(resultData.getString("progress"));
				            progressBar.setProgress(progress);
				            // Only exactly 100 ends the download. The status view is assumed
				            // non-null here; if it is null, the exception is logged and the
				            // registrations stay in place.
				            if(progress ==100){
				            	Toast.makeText(adapter.context, "Attachment successfully downloaded, Please click on it to view...", Toast.LENGTH_SHORT).show();
				            	progressBar.setVisibility(View.GONE);
				            	textView.setText("Downloaded");
				            	AttachmentDownloadService.removeProgressBar(resultData.getString("key"));
			        			AttachmentDownloadService.removeStatusView(resultData.getString("key"));
			        			AttachmentDownloadService.removeProgress(resultData.getString("key"));
				            }
		        		}		        		
		        	}		           
		        }
		        catch(Exception e){
		        	Log.e("CommentObjectCustomAdapter---DownloadReceiver--onReceiveResult", e.toString());
		        }
	        }
        }
	};
