/*
 * Fragment that loads the director list on a background thread and shows it in a ListView inside
 * its inflated layout. onActivityCreated wires the list and its click listener, then starts a
 * DirectorsLoadRunnable paired with a DirectorsLoadHandler. The handler, created on the main
 * thread, calls showDirectors there once the load ends. The shared progress dialog is shown while
 * loading, and showDirectors dismisses it whether or not any directors came back.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.List;

public class DirectorsFragment extends SherlockFragment {

	ListView directorList;
	private ProgressDialog progressDialog = null;
	
	/*
	 * Function to handle the screen orientation or view change
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	/*
	 * Function to handle the creation
	 */
	public void onActivityCreated(Bundle savedInstanceState)
	{
		try
		{
			super.onActivityCreated(savedInstanceState);
			
			// Notify the system to allow an options menu for this fragment.
			setHasOptionsMenu(true);
			
			progressDialog = new ProgressDialog(this.getActivity());

			// The list is looked up among the activity's views, so the layout inflated in
			// onCreateView must already be attached.
			directorList = (ListView)getActivity().findViewById(R.id.directorate_directorList);
			directorList.setTextFilterEnabled(true);
			directorList.setOnItemClickListener(new DirectorsItemClickListener(this));
			
			// Built here on the main thread, so the handler's messages, and with them
			// showDirectors, run on that thread and may touch views.
			DirectorsLoadHandler loadHandler = new DirectorsLoadHandler(this);				
			Thread loadThread = new Thread(new DirectorsLoadRunnable(this, loadHandler));		

			// Starting the thread before showing the dialog is harmless: the handler's message can
			// only run after this main-thread method returns, so dismiss never comes before show.
			loadThread.start();
	    	progressDialog.setMessage("Loading....");
	    	progressDialog.show();
		}
		catch (Exception exception)
		{
			Log.e("DirectorsFragment-onActivityCreated", exception.toString());
		}
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		try
		{
			super.onCreateOptionsMenu(menu, inflater);
			// Removes the view-all entry from the menu while this fragment is shown.
			menu.removeItem(R.id.menu_view_all);	
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * Inflates the directorate layout holding the list of directors.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_connectlite_directorate, container, false);
	}

	void showDirectors(List directors)
	{
		try
		{			
					
			// A null or empty list means nothing usable came back, so the user gets a short
			// message instead of an adapter, and the list keeps any adapter it had.
			if (directors == null || directors.size() <= 0)
			{	
				ListViewHelper viewHelper = new ListViewHelper(this.getActivity());
				viewHelper.showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
			}	
			else
			{	
				// true with Color.BLACK makes the adapter paint names and designations black.
				DirectorsAdapter customAdapter = new DirectorsAdapter(getActivity(), directors, true, Color.BLACK);			
				directorList.setAdapter(customAdapter);
			}
			
			// Reached in both branches, so the loading dialog always closes once the result
			// arrives.
			progressDialog.dismiss();			
		}
		catch (Exception exception)
		{
			Log.e("DirectorsFragment-populate_array_adapter", exception.toString());
		}
	}	
}
