/*
 * Shows nominated hospitals in an expandable list, reusing the birthdays layout with its own
 * title. onCreate starts a fetch task on a new thread with a callback bound to this activity and
 * shows a loading dialog. The fetched list comes back through populateHospitals, which fills the
 * list adapter or shows a no-hospital alert, dismissing the dialog in both cases.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class NominatedHospitalActivity extends SherlockActivity 
{
	ProgressDialog progressDialog = null;
	ExpandableListView hospitalList;
	
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
	
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_utilities_birthdays);
			TextView title = (TextView) findViewById(R.id.txtvw_title_connectlite_utilities_birthdays);
			title.setText("Nominated Hospitals");
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");
			HospitalCallback callback = new HospitalCallback(this);
			// The fetch runs off the UI thread; populateHospitals uses both progressDialog and
			// hospitalList, so both must be set in this method before a result is handled.
			new Thread(new HospitalStateFetchTask(this, callback)).start();
			progressDialog.show();
						
			hospitalList = (ExpandableListView)findViewById(R.id.utilities_birthdays_expandableListView);
			hospitalList.setTextFilterEnabled(true);
			// Row clicks and the back button each get a listener holding this activity.
			hospitalList.setOnItemClickListener(new HospitalItemClickListener(this));
			
			Button backBtn = (Button) findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays);
			backBtn.setOnClickListener(new HospitalBackListener(this));
		}
		catch (Exception e) {
			Log.e("NominatedHospitalActivity-onCreate", e.toString());
		}
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	 /**
	  * It touches views and dialogs, so it must run on the UI thread; a null list and an empty
	  * list both take the alert path.
	  */
	 void populateHospitals(List<NominatedHospitalObject> hospitalObj)
	{
		 try{
			if(hospitalObj != null && hospitalObj.size() > 0)
			{
				HospitalListAdapter hospitalListAdapter = new HospitalListAdapter(this, hospitalObj, true, Color.BLACK);
				hospitalList.setAdapter(hospitalListAdapter);
				progressDialog.dismiss();
			}
			else
			{
				progressDialog.dismiss();
				// The dialog is dismissed before the alert opens, so the two never show at once.
				new AlertDialog.Builder(this)
				.setTitle("Message")
				.setMessage("No hospital for the selected State/Region. !")
				.setPositiveButton("OK", new NoHospitalDialogListener(this)).show();
			}
		}catch(Exception exception)
		{
			Log.e("NominatedHospitalActivity-populate_array_adapter", exception.toString());
		}
	}
}
