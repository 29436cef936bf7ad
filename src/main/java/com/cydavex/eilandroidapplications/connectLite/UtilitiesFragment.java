/*
 * Builds the utilities list: eight fixed entries with icons are created locally, UtilitiesLoader
 * fetches further entries from the service on a new thread, and UtilitiesLoadedHandler appends
 * them and sets the list adapter. Taps go to UtilityItemClickListener, which matches the fixed
 * entries by title, so titles here and there must stay identical. The view-all action is removed
 * from this screen's menu.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.cydavex.eilandroidapplications.R;

import java.util.ArrayList;
import java.util.List;

public class UtilitiesFragment extends SherlockFragment {

	public UtilitiesFragment() {
	    }

	ListView      listView;

	void loadUtilities() {
		// Fixed entries fill positions 0 to 7; service entries are appended after them.
		List items = new ArrayList();
		
		try {
			items.add(new UtilitiesObject("Salary (Latest)" , R.drawable.connect_utilities_salary));
			items.add(new UtilitiesObject("Search Employee" , R.drawable.connect_utilities_searchemployee));
			items.add(new UtilitiesObject("HOD List" , R.drawable.connect_utilities_hod));
			items.add(new UtilitiesObject("List of Holidays" , R.drawable.connect_utilities_holidays));
			items.add(new UtilitiesObject("Birthdays" , R.drawable.connect_utilities_birthday));
			items.add(new UtilitiesObject("Emergency Contacts" , R.drawable.connect_utilities_emergency));
			items.add(new UtilitiesObject("Nominated Hospitals" , R.drawable.connect_utilities_hospitals));
			items.add(new UtilitiesObject("Sodexo Directory" , R.drawable.connectlite_utilities_sodexo));
			
			// Shown only after the thread starts; the handler dismisses it, also on a load failure.
			final ProgressDialog dialog = new ProgressDialog(getActivity());
			
			// The handler keeps a reference to this same list and adds the service entries to it
			// on the UI thread.
			UtilitiesLoadedHandler handler = new UtilitiesLoadedHandler(this,items,dialog);
			new Thread(new UtilitiesLoader(this,handler)).start();
			
			dialog.setMessage("Loading....");
			dialog.show();
			
		} catch (Exception e) {
			Log.e("UtilitiesFragment-populate_arrar_adapter" , e.toString());
		}
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {

		try { 
			super.onActivityCreated(savedInstanceState);
			
			// Needed for onCreateOptionsMenu below to be called for this fragment.
			setHasOptionsMenu(true);
			
            listView = (ListView) getActivity().findViewById(R.id.utilities_newsList);
            
            listView.setTextFilterEnabled(true);
            listView.setOnItemClickListener(new UtilityItemClickListener(this));
			
			// Runs after listView is assigned, since the handler sets its adapter on
			// fragment.listView.
			loadUtilities();

		} catch (Exception e) {
			Log.e("UtilitiesFragment-onActivityCreated" , e.toString());
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		try {
			// Only the view-all item is taken out; anything else in the menu stays.
			menu.removeItem(R.id.menu_view_all);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_connectlite_utilities, container, false);
	}
}
