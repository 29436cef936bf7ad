/*
 * Runs the background part of inbox loading. It loads the saved credentials, authenticates with
 * them and stores the result in activity.authenticate. It then sends an empty Message to the given
 * handler. The message carries no data; a handler such as InboxMessageHandler reads the shared
 * field, so the field is written before the message is sent.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

class InboxLoadRunnable implements Runnable{
	final InboxActivity activity;
	private final Handler activHandler ;
	
	InboxLoadRunnable(InboxActivity activity, Handler handler) {
		this.activity = activity ;
		activHandler = handler;
	}
	
	@Override
	public void run() {
		try{
			ApplicationGlobalData appData = new ApplicationGlobalData();
			appData.loadSavedCredentials(activity);

			ServiceInterface sInterface = new ServiceInterface();
			activity.authenticate = sInterface.authenticate(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), "");
			
			Message message = new Message();
			message.setTarget(activHandler);
			message.sendToTarget();
		}catch(Exception ex){
			// An exception before sendToTarget means no message is sent, so the handler never
			// runs.
			ex.printStackTrace();
		}
	}
}
