/*
 * Background task that fetches hospitals for the chosen state and zone through ServiceInterface
 * and posts them under "HOSPITALS" to the result handler, which hands them to the activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class HospitalLoader implements Runnable {
	
	final ZoneSelectionListener listener;
	private final ArrayList states;
	/**
	 * Position of the chosen state within states.
	 */
	private final int index;
	private final ArrayList zones;
	/**
	 * Position of the chosen zone within zones, as picked in the zone dialog.
	 */
	private final int zoneIndex;
	private final Handler resultHandler;
	
	HospitalLoader(ZoneSelectionListener listener, ArrayList states, int index, ArrayList zones, int zoneIndex, Handler handler) {
	    this.listener = listener;
	    this.states = states;
	    this.index = index;
	    this.zones = zones;
	    this.zoneIndex = zoneIndex;
	    this.resultHandler = handler;
	}

	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			ServiceInterface ei = new ServiceInterface();
			// Both positions must lie within their lists, or get throws and the failure path runs;
			// state index 2 with zone index 0 sends states.get(2) and zones.get(0).
			ArrayList hospitals = ei.getHospitals((String)this.states.get(this.index), (String)this.zones.get(this.zoneIndex));
			
			bundle.putParcelableArrayList("HOSPITALS", hospitals);
	        
	        Message msg = new Message();
	        msg.setData(bundle);
	        msg.setTarget(this.resultHandler);
	
	        msg.sendToTarget();
		}
		catch (Exception e)
		{
			// On any failure an empty message is posted.
			e.printStackTrace();
			// The handler then receives a message with no "HOSPITALS" list.
			this.resultHandler.sendEmptyMessage(0);
		}

	}
}
