/*
 * Receives the area picked from the spinner built by AreaResultHandler and starts the outlet
 * lookup for the chosen state, city and area. Cancelling the spinner ends the activity instead.
 */
package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

 class AreaSelectionListener implements SpinnerDialogListener{
	
	 
	final AreaResultHandler parent;
	 private final ArrayList stateNames;
	 private final int stateIndex;
	 private final ArrayList cityNames;
	 private final int cityIndex;
	 private final ArrayList areaNames;
	 
	 AreaSelectionListener(AreaResultHandler _parent,ArrayList _stateNames, int _stateIndex, ArrayList _cityNames,int _cityIndex, ArrayList _areaNames)
	 {
			this.parent=_parent;
			this.stateNames=_stateNames;
			this.stateIndex=_stateIndex;
			this.cityNames=_cityNames;
			this.cityIndex=_cityIndex;
			this.areaNames=_areaNames;
	 }
	 
   @Override
	public void onCancel() 
   {
         parent.parent.parent.host.parent.activity.finish();
   }

   @Override
   public void onItemSelected(final int selectedIndex) 
   {
	   OutletsResultHandler handler=new OutletsResultHandler(this);
	   // selectedIndex indexes areaNames. The fetch runs off the calling thread and replies to the
	   // handler, which is created just above on the calling thread.
	   Thread thread=new Thread(new OutletsFetcher(this,stateNames,stateIndex,cityNames,cityIndex,areaNames,selectedIndex,handler));
	   thread.start();
	   parent.parent.parent.host.parent.activity.progressDialog.show();
   }
}
