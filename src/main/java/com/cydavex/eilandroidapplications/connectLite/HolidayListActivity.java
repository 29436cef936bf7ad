/*
 * Shows two holiday lists, one for type CH and one for type RH, loaded off the main thread.
 * onCreate shows a progress dialog and starts a LocationLoader thread with a LocationListHandler.
 * populateLists splits the received HolidayObject list by type, gives each part its own
 * HolidayListAdapter, and sizes both list views to fit all their rows.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HolidayListActivity extends SherlockActivity {

	ListView chList;
	ListView rhList;
	ProgressDialog progressDialog = null;
	
	/**
	 * A null list (no answer) is treated like an empty one: the dialog is dismissed and an error
	 * is shown.
	 */
	void populateLists(ArrayList holidays) {
		List<HolidayObject> chHolidayList = new ArrayList<HolidayObject>();
		List<HolidayObject> rhHolidayList = new ArrayList<HolidayObject>();
		try {
			if(holidays != null && holidays.size()>0){
				TextView tv = (TextView)this.findViewById(R.id.txtvw_title_activity_connectlite_utilities_holidaylist);
				// Date.getYear returns the year minus 1900, so 1900 is added back for the title.
				tv.setText("List of Holidays - "+(new Date().getYear()+1900));
				
				// The unchecked cast expects every element to be a HolidayObject. A type other
				// than CH or RH is dropped, and a null type throws, which the catch below handles
				// by dismissing the dialog.
				for(HolidayObject obj : (ArrayList<HolidayObject>) holidays){
					if(obj.getType().equals("CH")){
						chHolidayList.add(obj);
					}else if(obj.getType().equals("RH")){
						rhHolidayList.add(obj);
					}
				}
				
				HolidayListAdapter chListAdapter = new HolidayListAdapter(this,
						chHolidayList, true, Color.BLACK,false);
				chList.setAdapter(chListAdapter);
				
				HolidayListAdapter rhListAdapter = new HolidayListAdapter(this,
						rhHolidayList, true, Color.BLACK,false);
				rhList.setAdapter(rhListAdapter);
				
				// Sets each list view's height from its rows, so it has to run after setAdapter
				// because the rows come from the adapter.
				ListViewHelper.setListViewHeightBasedOnChildren(chList);
				ListViewHelper.setListViewHeightBasedOnChildren(rhList);
				progressDialog.dismiss();
			}else{
				Toast.makeText(this,
								"Error fetching Holiday List. Please try again later !",
								Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			// Dismissed here too, so a failure while splitting or binding does not leave the
			// loading dialog showing.
			progressDialog.dismiss();
			Log.e("HolidayListActivity-populate_arrar_adapter",
					e.toString());
		}
	}
	
	/*
	 * This is the default handler of <Back> hard key
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	/*
	 * This function is called when orientation event is fired
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_utilities_holidaylist);
			
			progressDialog = new ProgressDialog(HolidayListActivity.this);
			
			chList = (ListView)this.findViewById(R.id.lstvw_ch_activity_connectlite_utilities_holidaylist);
			rhList = (ListView)this.findViewById(R.id.lstvw_rh_activity_connectlite_utilities_holidaylist);

			// Loading runs on a new thread, with a handler built here on the main thread.
			LocationListHandler locationHandler = new LocationListHandler(this);
			new Thread(new LocationLoader(this,
					locationHandler)).start();
			
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			
			Button close = (Button) this
					.findViewById(R.id.btn_back_activity_connectlite_utilities_holidaylist);
			close.setOnClickListener(new HolidayListCloseListener(
					HolidayListActivity.this));
		} catch (Exception e) {
			Log.e("HolidayListActivity-onCreate", e.toString());
		}
	}

}
