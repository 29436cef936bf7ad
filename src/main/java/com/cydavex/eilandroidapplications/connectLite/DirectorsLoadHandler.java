/*
 * Runs on the thread that created it. It passes the directors list that DirectorsLoadRunnable
 * stored under DIRECTORATE to the fragment's showDirectors.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class DirectorsLoadHandler extends Handler {

	final DirectorsFragment fragment;
	
	DirectorsLoadHandler(DirectorsFragment directorsFragment)
	{
		fragment = directorsFragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{		
		try
		{			
			 // A message without that key yields null here, which showDirectors reports as a
			 // server problem.
			 ArrayList directors = msg.getData().getParcelableArrayList("DIRECTORATE");
			 
			 fragment.showDirectors(directors);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}		
	}
}
