/*
 * Runs on the Handler's thread, takes the birthday list stored under "BIRTHDAYS" in the message's
 * bundle and passes it to the activity's populateAdapter.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class BirthdayHandler extends Handler {
	
	final BirthdayActivity activity;
	
	BirthdayHandler(BirthdayActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        // Gets the data bundle from the incoming Message object.
	        Bundle messageData = inputMessage.getData();
	        
	        @SuppressWarnings("unchecked")
	        ArrayList birthdayList = messageData.getParcelableArrayList("BIRTHDAYS");
	        
	        // A message without that key, such as an empty one, passes null here.
	        this.activity.populateAdapter(birthdayList);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
