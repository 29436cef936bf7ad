/*
 * Shows emergency contacts in an expandable list, reusing the birthdays layout and relabelling its
 * title. onCreate shows a progress dialog and starts an EmergencyContactLoader thread with an
 * EmergencyContactHandler. populateAdapter fills the list with an
 * EmergencyContactExpandableAdapter, or shows a short server-error message through ListViewHelper
 * when the list is null or empty.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.List;

public class EmergencyContactActivity extends SherlockActivity {

	ExpandableListView contactsList;
	ProgressDialog progressDialog = null;
	
	/**
	 * The dialog is dismissed after either branch, so the loading state ends even when there is no
	 * data.
	 */
	void populateAdapter(List employees) {
		try {
			if(employees!=null && employees.size()>0){
				EmergencyContactExpandableAdapter adapter = new EmergencyContactExpandableAdapter(this, employees, true,Color.BLACK);
				contactsList.setAdapter(adapter);
			}else{
				ListViewHelper listViewHelper = new ListViewHelper(this);
				listViewHelper.showMessage(
						"Server not responding, please try again later !", Toast.LENGTH_SHORT);
			}
			progressDialog.dismiss();

		} catch (Exception e) {
			Log.e("EmergencyContactActivity-populate_array_adapter",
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
			// Uses the same layout as the birthday screen, so the view ids below are that layout's
			// ids.
			setContentView(R.layout.activity_connectlite_utilities_birthdays);
			
			TextView tv = (TextView)this.findViewById(R.id.txtvw_title_connectlite_utilities_birthdays);
			tv.setText("Emergency Contacts");
			
			progressDialog = new ProgressDialog(EmergencyContactActivity.this);
			
			contactsList = (ExpandableListView)this.findViewById(R.id.utilities_birthdays_expandableListView);
			contactsList.setTextFilterEnabled(true);
			contactsList.setOnItemClickListener(new EmergencyContactItemClickListener(
					EmergencyContactActivity.this));

			// The handler is created here on the main thread and handed to the loader thread.
			EmergencyContactHandler contactLoadHandler = new EmergencyContactHandler(this);
			new Thread(new EmergencyContactLoader(this,
					contactLoadHandler)).start();
			
			progressDialog.setMessage("Loading....");
			// Shown after the loader starts; populateAdapter is the method that dismisses it.
			progressDialog.show();
			
			Button close = (Button) this
					.findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays);
			close.setOnClickListener(new EmergencyContactCloseListener(
					EmergencyContactActivity.this));
		} catch (Exception e) {
			Log.e("EmergencyContactActivity-onCreate", e.toString());
		}
	}

}
