/*
 * Delivers the outlet list from OutletsFetcher to the activity reached through the selection
 * chain, which shows the stores.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class OutletsResultHandler extends Handler {
	
  final AreaSelectionListener parent;
	
	OutletsResultHandler(AreaSelectionListener _parent)
	{
		super();
		this.parent=_parent;
	}
	
	 @Override
	    public void handleMessage( Message msg ) {			            
	 		    try
	 		    {
	 		    	Bundle bundle=msg.getData();
	 		    	// After a failed fetch the bundle is empty, so result is null and showStores
	 		    	// receives null.
	 		    	ArrayList result=bundle.getParcelableArrayList("OUTLETS");
	 		    	parent.parent.parent.parent.host.parent.activity.showStores(result);
	 		    }
	 		    catch(Exception e)
	 		    {		    	
	 		    	e.printStackTrace();
	 		    }			    	                
	 }
}
