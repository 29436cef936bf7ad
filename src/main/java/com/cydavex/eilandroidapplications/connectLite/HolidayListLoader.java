package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

/**
 * Fetches the holidays for one picked location on a background thread.
 */
class HolidayListLoader implements Runnable {
	
	final LocationSelectionListener listener;
	private final ArrayList locations;
	private final int index;
	private final Handler resultHandler;
	
	HolidayListLoader(LocationSelectionListener listener, ArrayList locations, int index, Handler handler) {
	    this.listener = listener;
	    this.locations = locations;
	    this.index = index;
	    this.resultHandler = handler;
	}

	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			ServiceInterface ei = new ServiceInterface();
			// The location code is looked up by index, which must lie within locations.
			ArrayList holidays = ei.getHolidayList(((LocationObject)this.locations.get(this.index)).getCode());
			
			bundle.putParcelableArrayList("HOLDLST", holidays);
	        
	        Message msg = new Message();
	        msg.setData(bundle);
	        msg.setTarget(this.resultHandler);
	
	        msg.sendToTarget();
		}
		catch (Exception e)
		{
			// If the index is out of range or the fetch fails, an empty message is posted.
			e.printStackTrace();
			this.resultHandler.sendEmptyMessage(0);
		}

	}
}
