/*
 * Background task for the city step: it fetches the cities of the chosen state from
 * ServiceInterface and posts them to the handler under the key "CITY". CityResultHandler reads
 * that same key, so both sides must keep the same name.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class CitiesFetcher implements Runnable{

  final SodexoStateSelectionListener host;
  private final ArrayList stateNames;
  private final int stateIndex;
  private final Handler handler;
  
   CitiesFetcher(SodexoStateSelectionListener _host,ArrayList _stateNames, int _stateIndex,Handler _handler)
   {
		this.host=_host;
		this.stateNames=_stateNames;
		this.stateIndex=_stateIndex;
		this.handler=_handler;
   }
	@Override
	public void run() {
		try
		{ 
			 Bundle bundle=new Bundle();
			 ServiceInterface service=new ServiceInterface();			 
			 // stateIndex must be within stateNames. Otherwise the exception is printed and an empty
			 // reply is sent.
			 String[] result=service.getCityForSodexoDir((String) stateNames.get(stateIndex));			 
			 bundle.putStringArray("CITY",result);
			 Message msg=new Message();
	     	 msg.setData(bundle);				     	
	     	 // The message is handled on the handler's looper, which keeps UI work off this worker
	     	 // thread.
	     	 msg.setTarget(this.handler);
	     	 msg.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			this.handler.sendEmptyMessage(0);
		}
	}
	
}
