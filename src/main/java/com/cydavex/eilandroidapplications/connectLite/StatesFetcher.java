/*
 * Background task that loads the list of states from ServiceInterface and posts it under "STATES"
 * to the handler passed in, for the first selection step.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class StatesFetcher implements Runnable{

 final SodexoDirActivity activity;

 private final Handler handler;
 
 StatesFetcher(SodexoDirActivity _activity,Handler _handler)
 {
	 this.activity=_activity;
	 this.handler=_handler;
 }
	@Override
	public void run() {
		try
		{ 
			 Bundle bundle=new Bundle();
			 ServiceInterface service=new ServiceInterface();
			 // A thrown error is printed, and this handler then gets an empty message.
			 String[] result=service.getStatesForSodexoDir();
			 // putStringArray accepts null, so a null result is stored as is.
			 bundle.putStringArray("STATES",result); 		
			 Message msg=new Message();
	     	 msg.setData(bundle);				     	
	     	 msg.setTarget(this.handler);
	     	 // Delivery happens on the handler's thread, not on this one.
	     	 msg.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.handler.sendEmptyMessage(0);
		}
	}
	
}
