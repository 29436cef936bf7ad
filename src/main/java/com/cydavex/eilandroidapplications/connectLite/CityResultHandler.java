package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles the city list posted by CitiesFetcher. It runs on the thread whose Looper was current
 * when it was built, so it must be created on the UI thread.
 */
class CityResultHandler extends Handler {
    final SodexoStateSelectionListener host;
    private final ArrayList stateNames;
    private final int stateIndex;
	
	/**
	 * Keeps the state list and the chosen index so later steps can send the full selection to the
	 * service.
	 */
	CityResultHandler(SodexoStateSelectionListener _host, ArrayList _stateNames, int _stateIndex)
	{
		super();
		this.host=_host;
		this.stateNames=_stateNames;
		this.stateIndex=_stateIndex;
	}
	
	
    @Override
    public void handleMessage( Message msg ) {			            
		    try
		    {
		    	Bundle bundle=msg.getData();
		    	// A missing or empty array, or a first entry of "false" (trimmed, any case), marks no
		    	// result or a failed request.
		    	ArrayList city=bundle.getStringArray("CITY")==null?null:new ArrayList(Arrays.asList(bundle.getStringArray("CITY")));
		    	if(city!=null && city.size()>0 && !((String) city.get(0)).toString().trim().equalsIgnoreCase("false"))
		    	{
		    		SpinnerDialog spinner=new SpinnerDialog(host.parent.activity,city,"Select City",new CitySelectionListener(this,stateNames,stateIndex,city));		 		            	
		    		// Dismisses the progress dialog on both paths. On failure the alert's OK button
		    		// finishes the activity.
		    		host.parent.activity.progressDialog.dismiss();
		    		spinner.show();
		    	}
		    	else
		    	{
		    		host.parent.activity.progressDialog.dismiss();
		    		(new AlertDialog.Builder(host.parent.activity)).setTitle("Message").setMessage("Server not responding, or, no result for selection. Sorry for inconvenience !").setPositiveButton("OK", new CityDialogDismissListener(this)).show();
		    	}
		    }
		    catch(Exception e)
		    {		    	
		    	e.printStackTrace();
		    }			    	                
    }
}
