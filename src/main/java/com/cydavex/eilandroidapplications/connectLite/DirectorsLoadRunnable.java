/*
 * Background work that fetches the directors through ServiceInterface and posts them in a Bundle
 * to the handler. The handler's thread then updates the fragment.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class DirectorsLoadRunnable implements Runnable {
	private final Handler handler;
	final DirectorsFragment fragment;
	
	DirectorsLoadRunnable(DirectorsFragment fragment, Handler handler)
	{
		this.fragment = fragment;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		try
		{
			Bundle b = new Bundle();	
			
			ServiceInterface serviceInterface = new ServiceInterface();
			// This key must match the one DirectorsLoadHandler reads, or the handler sees null.
			b.putParcelableArrayList("DIRECTORATE", serviceInterface.getDirectors());
			
			Message msg = new Message();						
            msg.setData(b);
            // setTarget sends the message through sendToTarget to the handler given at
            // construction, not to one on this worker thread.
            msg.setTarget(handler);			
			msg.sendToTarget();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// Without DIRECTORATE the handler reports a server error and closes the dialog.
			handler.sendEmptyMessage(0);
		}
       
	}
}
