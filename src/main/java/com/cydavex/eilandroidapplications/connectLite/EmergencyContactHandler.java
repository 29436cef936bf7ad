/*
 * Takes the contact list the loader put under "CONTACTS" and passes it to the activity's
 * populateAdapter on the Handler's thread; a failure while doing so is only printed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class EmergencyContactHandler extends Handler {
	
	final EmergencyContactActivity activity;
	
	EmergencyContactHandler(EmergencyContactActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        // Gets the data bundle from the incoming Message object.
	        Bundle messageData = inputMessage.getData();
	        
	        @SuppressWarnings("unchecked")
	        ArrayList<EmergencyContactsObject> contactList = messageData.getParcelableArrayList("CONTACTS");
	        
	        // The loader's empty failure message carries no list, so this passes null.
	        this.activity.populateAdapter(contactList);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
