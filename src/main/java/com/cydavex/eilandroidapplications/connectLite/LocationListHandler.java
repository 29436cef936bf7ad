package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;

/**
 * Turns the fetched "LOCATIONS" list into a location picker on the handler's thread.
 */
class LocationListHandler extends Handler {
	
	final HolidayListActivity activity;
	
	LocationListHandler(HolidayListActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message inputMessage) {
    	
		try
		{
	        // Gets the data bundle from the incoming Message object.
	        Bundle messageData = inputMessage.getData();
	        
	        @SuppressWarnings("unchecked")
	        ArrayList<LocationObject> locations = messageData.getParcelableArrayList("LOCATIONS");
	        
            // With a null or empty list no picker appears: populateLists closes the progress
            // dialog and tells the user.
            if(locations != null && locations.size() > 0)
            {
			    // The listener gets the same list, so the picked index maps back to its
			    // LocationObject.
			    SpinnerDialog spinnerDialog = new SpinnerDialog(activity, LocationObject.extractLocations(locations), "Select Location", new LocationSelectionListener(this, locations));
	            // The progress dialog is dismissed before the picker is shown.
	            activity.progressDialog.dismiss();
	            spinnerDialog.show();
            }
            else
            {
            	activity.populateLists(null);
            }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
