/*
 * Turns the area list sent by AreasFetcher into a choice, on the thread that built this handler.
 * When the reply holds areas it shows a spinner of them; otherwise it shows a message whose OK
 * button closes the activity. The state and city lists and indexes are kept only to pass on to
 * AreaSelectionListener, which needs all three levels to ask for outlets.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;

class AreaResultHandler extends Handler {
    final CitySelectionListener parent;
    private final ArrayList stateNames;
    private final int stateIndex;
    private final ArrayList cityNames;
    private final int cityIndex;
	
	AreaResultHandler(CitySelectionListener _parent, ArrayList _stateNames, int _stateIndex, ArrayList _cityNames,int _cityIndex)
	{
		super();
		this.parent=_parent;
		this.stateNames=_stateNames;
		this.stateIndex=_stateIndex;
		this.cityNames=_cityNames;
		this.cityIndex=_cityIndex;
	}
	
	
    @Override
    public void handleMessage( Message msg ) {			            
		    try
		    {
		    	Bundle bundle=msg.getData();
		    	// An empty message from a failed fetch carries an empty bundle, so getStringArray
		    	// gives null and the failure branch runs.
		    	ArrayList area=bundle.getStringArray("AREA")==null?null:new ArrayList(Arrays.asList(bundle.getStringArray("AREA")));
		    	// As with cities, a missing or empty array or a first entry of "false" means there is
		    	// nothing to choose.
		    	if(area!=null && area.size()>0 && !((String) area.get(0)).toString().trim().equalsIgnoreCase("false"))
		    	{	
		    		SpinnerDialog spinner=new  SpinnerDialog(parent.parent.host.parent.activity,area,"Select Area",new AreaSelectionListener(this,stateNames,stateIndex,cityNames,cityIndex,area));		 		            	
		    		// The progress dialog shown when the city was picked is dismissed on both
		    		// branches.
		    		parent.parent.host.parent.activity.progressDialog.dismiss();
		    		spinner.show();
		    	}
		    	else
		    	{
		    		parent.parent.host.parent.activity.progressDialog.dismiss();
		    		(new AlertDialog.Builder(parent.parent.host.parent.activity)).setTitle("Message").setMessage("Server not responding, or, no result for selection. Sorry for inconvenience !").setPositiveButton("OK", new AreaDialogDismissListener(this)).show();
		    	}
		    }
		    catch(Exception e)
		    {		    	
		    	e.printStackTrace();
		    }			    	                
    }
    
}
