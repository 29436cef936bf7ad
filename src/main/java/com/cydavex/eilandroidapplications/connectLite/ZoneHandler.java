package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Either shows a zone picker or, when the state has no zones, fetches hospitals for the state
 * directly.
 */
class ZoneHandler extends Handler {
	
	final HospitalStateSelectionListener listener;
	private final ArrayList states;
	private final int index;
	
	ZoneHandler(HospitalStateSelectionListener caller, ArrayList states, int index) {
	    this.listener = caller;
	    this.states = states;
	    this.index = index;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        // Gets the data bundle from the incoming Message object.
	        Bundle messageData = inputMessage.getData();
	        
        	// A missing or empty array makes the lines below throw. The exception is caught, and
        	// the catch closes the progress dialog and tells the user.
        	ArrayList<String> zones = new ArrayList<String>(Arrays.asList(messageData.getStringArray("ZONES")));
        	
            // A first entry of "false" means the state has no zones.
            if(zones != null && !((String) zones.get(0)).toString().trim().equalsIgnoreCase("false"))
            {
                SpinnerDialog spinnerDialog = new SpinnerDialog(this.listener.handler.activity, zones, "Select Zone", new ZoneSelectionListener(this, this.states, this.index, zones));
	            // The progress dialog is dismissed before the zone picker is shown.
	            this.listener.handler.activity.progressDialog.dismiss();
                spinnerDialog.show();
            }
            else
            {
            	HospitalListHandler hospitalHandler = new HospitalListHandler(this);
                new Thread(new NoZoneHospitalFetchTask(this, this.states, this.index, hospitalHandler)).start();
                // The progress dialog is still showing from the state pick, so showing it again
                // keeps it up until the hospitals arrive.
                this.listener.handler.activity.progressDialog.show();
            }
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.listener.handler.activity.populateHospitals(null);
		}
    }
}
