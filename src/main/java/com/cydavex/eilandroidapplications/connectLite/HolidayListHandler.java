/*
 * Receives the holiday list posted under "HOLDLST" and walks back from the location selection
 * listener through its handler to reach the activity's populateLists.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class HolidayListHandler extends Handler {
	
	final LocationSelectionListener listener;
	
	HolidayListHandler(LocationSelectionListener listener) {
	    this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        Bundle messageData = inputMessage.getData();
	        
	        @SuppressWarnings("unchecked")
	        ArrayList holidays = messageData.getParcelableArrayList("HOLDLST");
	        
	        // An empty failure message gives null here.
	        this.listener.handler.activity.populateLists(holidays);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
