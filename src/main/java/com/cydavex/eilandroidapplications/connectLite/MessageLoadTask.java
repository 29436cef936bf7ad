package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

/**
 * Runs on a worker thread and fetches the director message for the "DESIG" intent extra.
 */
class MessageLoadTask implements Runnable {
	private final DirectorMessageActivity activity;
	private final Handler replyHandler;
	
	MessageLoadTask(DirectorMessageActivity activity, Handler replyHandler) {
		super();
		this.activity = activity;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
       try {
    	    //Data will be returned to the handler object via a Bundle object
			Bundle bundle = new Bundle();
			//Call the service with the designation passed in the intent to fetch the director message
			DirectorMessageObject message = new ServiceInterface().getDirectorMessage(activity.getIntent().getStringExtra("DESIG"));
			//Put the item inside the Bundle
		    bundle.putParcelable("MESSAGE", message);
		    //Store the Bundle in a Message so that it can be delivered to the Handler
		    Message msg = new Message();
		    msg.setData(bundle);
		    msg.setTarget(replyHandler);
		    //Send Message to Handler
		    msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
