/*
 * Screen that lists stores in a ListView after loading them off the main thread. onCreate starts a
 * StatesFetcher thread paired with a SodexoDirHandler and shows a progress dialog. showStores
 * later either installs a SodexoStoreAdapter or, when there are no stores, dismisses the dialog
 * and shows an alert. The progressDialog and storeList fields are shared between onCreate and that
 * callback.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class SodexoDirActivity extends SherlockActivity {

	ProgressDialog progressDialog = null;
	ListView storeList;//Define the list of sodexo stores
	
	@Override
	/*
	 * Listener for any change in the screen orientation
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
	
			setContentView(R.layout.activity_connectlite_utilities_sodexo_dir);
			
			// The message is set before the worker thread starts, so the dialog already carries
			// its text when shown.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");
			
			SodexoDirHandler pageHandler = new SodexoDirHandler(this);
			
			Thread fetchStoresThread = new Thread(new StatesFetcher(this, pageHandler));
			fetchStoresThread.start();
			progressDialog.show();
			
			storeList = (ListView)findViewById(R.id.lstvw_outlet_activity_connectlite_utilities_sodexo_dir);
			storeList.setTextFilterEnabled(true);
			
			// The back button delegates to SodexoBackClickListener, separate from the system back
			// key handled below.
			Button backButton = (Button)findViewById(R.id.btn_back_activity_connectlite_utilities_sodexo_dir);
	    	backButton.setOnClickListener(new SodexoBackClickListener(this));
		}
		catch (Exception exception)
		{
			Log.e("SodexoDirActivity-onCreate", exception.toString());
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	/*
	 * Function to show the list of sodexo stores, or a message when there are none
	 */
	void showStores(List stores)
	{
		try
		{			
					
			// A null or empty list ends the wait with an alert whose OK button goes to
			// SodexoDialogCancelListener. The progress dialog is dismissed first so the two are
			// not on screen together.
			if (stores == null || stores.size() <= 0)
			{
				progressDialog.dismiss();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Message").setMessage("No stores for selected area. !").
				setPositiveButton("OK", new SodexoDialogCancelListener(this)).
				show();
			}	
			else
			{		
				// true with Color.BLACK asks for black text as on the directors screen; the final
				// flag is passed straight to SodexoStoreAdapter.
				SodexoStoreAdapter customAdapter = new SodexoStoreAdapter(this, stores, true, Color.BLACK, true);								
				
				storeList.setAdapter(customAdapter);
									
				// Dismissed only after the adapter is set, so the loading dialog covers the list
				// until it is filled.
				progressDialog.dismiss();			
			}
		}
		catch (Exception exception)
		{
			Log.e("SodexoDirActivity-populate_array_adapter", exception.toString());
		}
	}	
}
