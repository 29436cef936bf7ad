/*
 * Receives attachment upload results on the given handler's thread and applies them to
 * ComposeMessageActivity. It acts only on result code 1310, and each bundle carries a "key" plus
 * either "error" or a "progress" string. Results are drawn on the progress bar that
 * AttachmentUploadService holds for that key. At 100 the bar is hidden, the list is redrawn, the
 * service's stored bar and progress for the key are cleared, and the attach button returns.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

@SuppressLint("ParcelCreator")
class UploadReceiver extends ResultReceiver
{
	/**
	 * Used to discard a failed attachment, reach attachmentList and toggle the attach button; it
	 * reads the activity's package-visible fields directly.
	 */
	final ComposeMessageActivity activity;
	
    public UploadReceiver(ComposeMessageActivity context,Handler handler)
    {
        super(handler);
        this.activity=context;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) 
    {
        super.onReceiveResult(resultCode, resultData);
    	if (resultCode == 1310) 
        {
    		try
    		{
                ProgressBar bar=AttachmentUploadService.getProgressBar(resultData.getString("key"));
                // When no bar is registered for the key, the result is ignored.
                if(bar!=null)
                {
	           		// On error, the bar is reset and released, the attachment for the same key is
	           		// removed with the dialog shown, and the attach button comes back.
	           		if(resultData.containsKey("error"))
	           		{
	           			Toast.makeText(activity, "Error in uploading, Try again later...", Toast.LENGTH_SHORT).show();
	           			bar.setProgress(0);
	           			bar.setVisibility(View.INVISIBLE);
                		AttachmentUploadService.clearProgressBar(resultData.getString("key"));
	           			activity.discardAttachment(resultData.getString("key"),true);	           			
	            		activity.setAttachButtonVisible(true);
	           		}
	           		else
	           		{
	           			// Progress arrives as a string; a value that isn't a number throws, and
	           			// the exception is logged below without changing the bar.
	           			int progress=Integer.parseInt(resultData.getString("progress"));
		           		bar.setProgress(progress);
		           		if(progress==100)
		           		{
		           			bar.setVisibility(View.INVISIBLE);
		           			((AttachmentObjectCustomAdapter)activity.attachmentList.getAdapter()).notifyDataSetChanged();
	                		AttachmentUploadService.clearProgressBar(resultData.getString("key"));
	                		AttachmentUploadService.clearProgress(resultData.getString("key"));
		            		activity.setAttachButtonVisible(true);
		           		}
	           		}
                }
    		}
    		catch (Exception e)
    		{
    			Log.e("ComposeMessageActivity---UploadReceiver--onReceiveResult",e.toString());
			}
        }
    }
}
