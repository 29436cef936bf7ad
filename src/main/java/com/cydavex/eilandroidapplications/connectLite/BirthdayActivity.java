/*
 * Shows an employee list in an expandable list view that is loaded off the main thread. onCreate
 * sets the title from the UTILITY intent extra, shows a progress dialog and starts a
 * BirthdayDataLoader thread with a BirthdayHandler. populateAdapter, which is package-private,
 * either fills the list or, for a null or empty list, dismisses the dialog and shows an alert. The
 * dialog is created in onCreate before the loader starts, so it already exists whenever
 * populateAdapter dismisses it.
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

public class BirthdayActivity extends SherlockActivity {

	ExpandableListView birthdaysList;
	ProgressDialog progressDialog = null;
	
	/**
	 * A null or empty list is reported as a server failure, and its alert's OK button is wired to
	 * BirthdayCancelListener; any exception is only logged.
	 */
	void populateAdapter(List employees) {
		try {
			if(employees!=null && employees.size()>0){
				EmployeeListAdapter adapter = new EmployeeListAdapter(this, employees, true,Color.BLACK);
				birthdaysList.setAdapter(adapter);
				
				progressDialog.dismiss();
			}else{
				progressDialog.dismiss();
				new AlertDialog.Builder(this)
				.setTitle("Message")
				.setMessage("Server not responding, please try again later !")
				.setPositiveButton("OK",new BirthdayCancelListener(
								BirthdayActivity.this)).show();
			}

		} catch (Exception e) {
			Log.e("ConnectliteBirthdayActivity-populate_array_adapter",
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
			setContentView(R.layout.activity_connectlite_utilities_birthdays);
			
			// The launching intent must carry a UTILITY extra. Only HOD and CONTACT_US change the
			// title, and any other value keeps the layout's own title.
			if(this.getIntent().getStringExtra("UTILITY").toString().equals("HOD")){
				TextView tv = (TextView)this.findViewById(R.id.txtvw_title_connectlite_utilities_birthdays);
				tv.setText("HOD List");
			}else if(this.getIntent().getStringExtra("UTILITY").toString().equals("CONTACT_US")){
				TextView tv = (TextView)this.findViewById(R.id.txtvw_title_connectlite_utilities_birthdays);
				tv.setText("Contact Us");
				this.getSupportActionBar().setTitle("Android Apps");
			}
			
			progressDialog = new ProgressDialog(BirthdayActivity.this);
			
			birthdaysList = (ExpandableListView)this.findViewById(R.id.utilities_birthdays_expandableListView);
			birthdaysList.setTextFilterEnabled(true);
			birthdaysList.setOnItemClickListener(new BirthdayItemClickListener(
					BirthdayActivity.this));

			// The loader thread receives this handler, which is constructed on the main thread.
			BirthdayHandler birthdayLoadHandler = new BirthdayHandler(this);
			new Thread(new BirthdayDataLoader(this,
					birthdayLoadHandler)).start();
			
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			
			Button close = (Button) this
					.findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays);
			close.setOnClickListener(new BirthdayCloseListener(
					BirthdayActivity.this));
		} catch (Exception e) {
			Log.e("ConnectliteBirthdayActivity-onCreate", e.toString());
		}
	}

}
