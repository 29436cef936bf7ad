/*
 * Runs an employee search from the launching intent's query and lists the matches in an expandable
 * list. It reuses the birthdays layout, titled "Employees", and relabels the back button "Done".
 * onCreate hands the intent and a handler bound to this activity to EmpnoSearchRunnable on a new
 * thread, then shows a searching dialog. The results come back through populateResults, which
 * separates a status-only answer from real matches and from no answer at all; unlike the email
 * screen, it sets no row click listener.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

public class SearchEmployeeEmpnoResultActivity extends SherlockActivity 
{
	ProgressDialog progressDialog = null;
	ExpandableListView resultList;
	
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
			title.setText("Employees");
			final Button backBtn = (Button) findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays);
			backBtn.setText("Done");
			
			Intent queryIntent = getIntent();
			
			progressDialog = new ProgressDialog(this);
			resultList = (ExpandableListView)findViewById(R.id.utilities_birthdays_expandableListView);
			resultList.setTextFilterEnabled(true);
			EmpnoResultHandler empnoResultHandler = new EmpnoResultHandler(this);
			// The list and dialog must exist before the search thread starts, since
			// populateResults uses both once the handler delivers a result.
			new Thread(new EmpnoSearchRunnable(this, queryIntent, empnoResultHandler)).start();
			progressDialog.setMessage("Searching....");
			progressDialog.show();
			
			backBtn.setOnClickListener(new EmpnoResultOkClickListener(this));
		}
		catch (Exception e) {
			Log.e("SearchEmployeeEmpnoResultActivity-onCreate", e.toString());
		}
    }

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Must run on the UI thread. A null list (no answer) falls to the server error message.
	 */
	void populateResults(List<BirthdayObject> resultsObj)
	{
		 try{
			// A single entry without details carries a status flag instead of a result
			if(resultsObj != null && resultsObj.size() == 1 && resultsObj.get(0).getDetails() == null)
			{
				progressDialog.dismiss();
				String errorMessage;
				// The status entry's name decides the message: "false" means no employee matched,
				// and any other value means too many did.
				if(resultsObj.get(0).getName().equals("false"))
				{
					errorMessage = "No employee found matching your criteria.";
				}
				else
				{
					errorMessage = "A lot of employees match your criteria, please give more specific input.";
				}
				
				progressDialog.dismiss();
				new AlertDialog.Builder(this)
				.setTitle("Message")
				.setMessage(errorMessage)
				.setPositiveButton("OK", new EmpnoResultCancelListener(this)).show();
			}
			else if(resultsObj != null && resultsObj.size() > 0)
			{
				// Real matches are shown with BirthdayObjectCustomAdapter in black text; a single
				// entry with details also lands here, because the status check comes first.
				BirthdayObjectCustomAdapter resultAdapter = new BirthdayObjectCustomAdapter(this, resultsObj, true, Color.BLACK);
				resultList.setAdapter(resultAdapter);
				progressDialog.dismiss();
			}
			else
			{
				ListViewHelper listViewHelper = new ListViewHelper(this);
				// Null or empty results give a short toast instead of an alert, and the screen
				// remains open.
				listViewHelper.showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
				progressDialog.dismiss();
			}
		}catch(Exception exception)
		{
			Log.e("SearchEmployeeEmpnoResultActivity-populate_array_adapter", exception.toString());
		}
	}
	
}
