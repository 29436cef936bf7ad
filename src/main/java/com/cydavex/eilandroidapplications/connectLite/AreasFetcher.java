/*
 * Background task that asks ServiceInterface for the areas of one state and city and posts them
 * under the key "AREA" to the handler given in the constructor. Names are looked up by index in
 * the lists kept from the earlier steps: for example, stateIndex 2 and cityIndex 0 send the third
 * state and the first city.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class AreasFetcher implements Runnable{

  final CitySelectionListener parent;
  private final ArrayList stateNames;
  private final int stateIndex;
  private final ArrayList cityNames;
  private final int cityIndex;
  private final Handler handler;
  
	AreasFetcher(CitySelectionListener _parent,ArrayList _stateNames, int _stateIndex, ArrayList _cityNames,int _cityIndex,Handler _handler)
	{
		this.parent=_parent;
		this.stateNames=_stateNames;
		this.stateIndex=_stateIndex;
		this.cityNames=_cityNames;
		this.cityIndex=_cityIndex;
		this.handler=_handler;
	}
	@Override
	public void run() {
		try
		{ 
			 Bundle bundle=new Bundle();
			 ServiceInterface service=new ServiceInterface();			 
			 // A service failure surfaces either as a "false" first entry, handled by
			 // AreaResultHandler, or as an exception. The exception is printed and an empty message
			 // is sent.
			 String[] result=service.getAreaForSodexoDir((String) stateNames.get(stateIndex),(String) cityNames.get(this.cityIndex));			 
			 bundle.putStringArray("AREA",result);
			 Message msg=new Message();
	     	 msg.setData(bundle);				     	
	     	 // setTarget followed by sendToTarget delivers the bundle on the handler's thread, so
	     	 // the UI is touched only there and never from this worker thread.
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
