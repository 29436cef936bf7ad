/*
 * Receives the hospital list posted under "HOSPITALS" and hands it to populateHospitals, reaching
 * the activity through the zone listener, zone handler, state listener and callback chain.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class HospitalHandler extends Handler {
	
	final ZoneSelectionListener listener;
	
	HospitalHandler(ZoneSelectionListener listener) {
	    this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        Bundle messageData = inputMessage.getData();
	        
	        @SuppressWarnings("unchecked")
	        ArrayList hospitalList = messageData.getParcelableArrayList("HOSPITALS");
	        
	        // The loader's failure message has no list, so null is passed.
	        this.listener.handler.listener.handler.activity.populateHospitals(hospitalList);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
