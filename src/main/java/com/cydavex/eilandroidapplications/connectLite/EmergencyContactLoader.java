/*
 * Runs on a background thread, fetches emergency contacts through ServiceInterface, and posts them
 * under "CONTACTS" to the result handler, whose handleMessage then runs on that handler's thread.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class EmergencyContactLoader implements Runnable {
	
	final EmergencyContactActivity activity;
	private final Handler resultHandler;
	
	EmergencyContactLoader(EmergencyContactActivity activity, Handler handler) {
	    this.activity = activity;
	    this.resultHandler = handler;
	}

	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			ServiceInterface ei = new ServiceInterface();
			ArrayList<EmergencyContactsObject> contactList = ei.getEmergencyContacts();
			
			bundle.putParcelableArrayList("CONTACTS", contactList);
	        
	        // The bundle travels as the message's data; setTarget lets sendToTarget deliver it to
	        // resultHandler.
	        Message msg = new Message();
	        msg.setData(bundle);
	        msg.setTarget(this.resultHandler);
	
	        msg.sendToTarget();
		}
		catch (Exception e)
		{
			// On any failure an empty message is posted.
			e.printStackTrace();
			// The handler still receives a message on failure, but its bundle has no "CONTACTS"
			// list.
			this.resultHandler.sendEmptyMessage(0);
		}

	}
}
