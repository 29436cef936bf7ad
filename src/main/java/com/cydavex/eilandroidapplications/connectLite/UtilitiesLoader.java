/*
 * Fetches extra utility entries from the service on a worker thread and posts them under LIST to
 * UtilitiesLoadedHandler.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class UtilitiesLoader implements Runnable
{
	private final Handler handler;
	
	UtilitiesFragment fragment;
	
	UtilitiesLoader(UtilitiesFragment fragment,Handler utilitiesLoadedHandler)
	{
		this.fragment = fragment;
		handler = utilitiesLoadedHandler;
	}

	public void run()
	{
		try {
			Bundle bundle = new Bundle();
	        
	        ArrayList list = new ServiceInterface().getUtilityItems();
	        bundle.putParcelableArrayList("LIST", list);
	        
			Message msg_obj = new Message();
			
			msg_obj.setData(bundle);
			msg_obj.setTarget(handler);
			msg_obj.sendToTarget();
		}
		catch (Exception e) {
			e.printStackTrace();
			// Sending an empty message on failure still lets the handler show the fixed entries
			// and close the dialog.
			handler.sendEmptyMessage(0);
		}
	}
}
