package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Receives the "STATES" string array and shows a state picker.
 */
class HospitalCallback extends Handler {
	
	final NominatedHospitalActivity activity;
	
	HospitalCallback(NominatedHospitalActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        // Gets the data bundle from the incoming Message object.
	        Bundle messageData = inputMessage.getData();
	        
        	// A missing array makes Arrays.asList throw. The exception is caught, and no picker is
        	// shown: the catch closes the progress dialog and tells the user.
        	ArrayList<String> states = new ArrayList<String>(Arrays.asList(messageData.getStringArray("STATES")));
        	
            SpinnerDialog spinnerDialog = new SpinnerDialog(this.activity, states, "Select State", new HospitalStateSelectionListener(this, states));
            // The progress dialog is dismissed before the picker is shown.
            this.activity.progressDialog.dismiss();
            spinnerDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.activity.populateHospitals(null);
		}
    }
}
