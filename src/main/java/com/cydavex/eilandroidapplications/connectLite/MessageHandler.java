package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Handler for the director message; it keeps the message on the activity before showing it.
 */
class MessageHandler extends Handler {
	private final DirectorMessageActivity activity;
	
    /*
     * This handler listens for the director message to be displayed
     */
	MessageHandler(DirectorMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			//Get the response delivered by the service
			Bundle bundle = msg.getData();
			//Retrieve the director message
			DirectorMessageObject message = bundle.getParcelable("MESSAGE");
			// Stored so that DownloadClickListener can later read the document id.
			activity.message = message;
			activity.populateMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
