package com.cydavex.eilandroidapplications.connectLite;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

/**
 * Runs on a worker thread and downloads and decodes the picture for a director's designation.
 */
class BitmapLoadTask implements Runnable {
	private final DirectorMessageActivity activity;
	private final String designation;
	private final Handler replyHandler;
	
	BitmapLoadTask(DirectorMessageActivity activity, String designation, Handler replyHandler) {
		this.activity = activity;
		this.designation = designation;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
       try {
    	    //Data will be returned to the handler object via a Bundle object
			Bundle bundle = new Bundle();
			//Fetch the image bytes from the service and decode them into a Bitmap
			byte[] image = new ServiceInterface().getDirImage(designation);
			// decodeByteArray returns null for undecodable bytes, and a null bitmap clears the
			// ImageView.
			bundle.putParcelable("BITMAP", BitmapFactory.decodeByteArray(image, 0, image.length));
			//Store the Bundle in a Message so that it can be delivered to the Handler
		    Message msg = new Message();
		    msg.setData(bundle);
		    msg.setTarget(replyHandler);
		    //Send Message to Handler
		    msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			// No bitmap: the handler clears the image and closes the progress dialog.
			replyHandler.sendEmptyMessage(0);
		}
    }
}
