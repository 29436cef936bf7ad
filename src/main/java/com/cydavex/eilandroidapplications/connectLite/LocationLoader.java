/*
 * Fetches the location list through ServiceInterface on a background thread and posts it under
 * "LOCATIONS" to the result handler, which either shows a location picker or reports that none
 * came.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class LocationLoader implements Runnable {
	
	final HolidayListActivity activity;
	private final Handler resultHandler;
	
	LocationLoader(HolidayListActivity activity, Handler handler) {
	    this.activity = activity;
	    this.resultHandler = handler;
	}

	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			ServiceInterface ei = new ServiceInterface();
			ArrayList<LocationObject> locations = ei.getLocations();
			
			bundle.putParcelableArrayList("LOCATIONS", locations);
	        
	        Message msg = new Message();
	        msg.setData(bundle);
	        msg.setTarget(this.resultHandler);
	
	        msg.sendToTarget();
		}
		catch (Exception e)
		{
			// On any failure an empty message is posted.
			e.printStackTrace();
			// No "LOCATIONS" list rides on this message, so the handler takes its empty-list path.
			this.resultHandler.sendEmptyMessage(0);
		}

	}
}
