/*
 * Last lookup step, run off the UI thread: it asks ServiceInterface for the stores in one state,
 * city and area and posts the list under "OUTLETS" to the handler. All three names come from the
 * lists and indexes carried down from the earlier spinners; for example, areaIndex 1 picks the
 * second entry of areaNames.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class OutletsFetcher implements Runnable{

  final AreaSelectionListener parent;
  private final ArrayList stateNames;
  private final int stateIndex;
  private final ArrayList cityNames;
  private final int cityIndex;
  private final ArrayList areaNames;
  private final int areaIndex;
  private final Handler handler;
  
  OutletsFetcher(AreaSelectionListener _parent,ArrayList _stateNames, int _stateIndex, ArrayList _cityNames,int _cityIndex, ArrayList _areaNames,int _areaIndex,Handler _handler)
  {
		this.parent=_parent;
		this.stateNames=_stateNames;
		this.stateIndex=_stateIndex;
		this.cityNames=_cityNames;
		this.cityIndex=_cityIndex;
		this.areaNames=_areaNames;
		this.areaIndex=_areaIndex;
		this.handler=_handler;
  }
	@Override
	public void run() {
		try
		{ 
			 Bundle bundle=new Bundle();
			 ServiceInterface service=new ServiceInterface();			 
			 // Each index must be valid for its list, or get throws. The catch below then prints
			 // the error and sends an empty message.
			 ArrayList result=service.getSodexoStores((String) stateNames.get(stateIndex),(String) cityNames.get(this.cityIndex),(String) areaNames.get(areaIndex));			 
			 // putParcelableArrayList needs Parcelable elements. OutletsResultHandler reads the
			 // list back under the same key.
			 bundle.putParcelableArrayList("OUTLETS",result);
			 Message msg=new Message();
	     	 msg.setData(bundle);				     	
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
