/*
 * Receives the city picked from the spinner and starts the area lookup. Cancelling the spinner
 * finishes the activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

 class CitySelectionListener implements SpinnerDialogListener
{
  final CityResultHandler parent;
  private final ArrayList stateNames;
  private final int stateIndex;
  private final ArrayList cityNames;
	
  CitySelectionListener(CityResultHandler _parent, ArrayList _stateNames, int _stateIndex, ArrayList _cityNames)
  {
		this.parent=_parent;
		this.stateNames=_stateNames;
		this.stateIndex=_stateIndex;
		this.cityNames=_cityNames;
  }
	@Override
	public void onCancel() 
	{
        parent.host.parent.activity.finish();
	}

	@Override
	public void onItemSelected(final int selectedIndex) 
	{
		// The handler is built here, before the thread starts, so replies arrive on this thread.
		// selectedIndex becomes the city index for both objects.
		AreaResultHandler mHandler=new AreaResultHandler(this,stateNames,stateIndex,cityNames,selectedIndex);
		Thread thread=new Thread(new AreasFetcher(this,stateNames,stateIndex,cityNames,selectedIndex,mHandler));
		thread.start();
		// Shown after the thread starts; AreaResultHandler dismisses it.
		parent.host.parent.activity.progressDialog.show();
	}
	
}
