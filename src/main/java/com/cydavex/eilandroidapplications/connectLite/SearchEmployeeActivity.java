/*
 * Search form for employees. onCreate wires a back button and a search button, and puts an
 * editor-action listener on each of the four input fields: empno, first name, last name and icom.
 * All four field listeners share one ListViewHelper created here, and every listener is given this
 * activity. Any lookup or wiring failure is logged, and the setup steps after it do not run.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

public class SearchEmployeeActivity extends SherlockActivity 
{
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
	
	public void onCreate(Bundle savedInstanceState) 
	{
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_utilities_searchemployee);
			
			Button backBtn = (Button) findViewById(R.id.btn_back_connectlite_utilities_searchemployee);
			backBtn.setOnClickListener(new SearchFinishClickListener(this));
			
			Button searchBtn = (Button) findViewById(R.id.btn_search_connectlite_utilities_searchemployee);
			searchBtn.setOnClickListener(new SearchButtonClickListener(this));
			
			// One helper instance is shared by all four field listeners rather than each creating
			// its own.
			ListViewHelper listViewHelper = new ListViewHelper(this);
			
			EditText empnoArea = (EditText) findViewById(R.id.edtxt_empno_connectlite_utilities_searchemployee);
			empnoArea.setOnEditorActionListener(new SearchEmployeeKeyboardHideListener(this, listViewHelper));
			
			EditText firstnameArea = (EditText) findViewById(R.id.edtxt_firstname_connectlite_utilities_searchemployee);
			firstnameArea.setOnEditorActionListener(new SearchFirstNameKeyboardHideListener(this, listViewHelper));
		
			EditText lastnameArea = (EditText) findViewById(R.id.edtxt_lastname_connectlite_utilities_searchemployee);
			// The last-name field uses the generic SearchFieldKeyboardHideListener, while each of
			// the other three fields has its own listener class.
			lastnameArea.setOnEditorActionListener(new SearchFieldKeyboardHideListener(this, listViewHelper));
			
			EditText icomArea = (EditText) findViewById(R.id.edtxt_icom_connectlite_utilities_searchemployee);
			icomArea.setOnEditorActionListener(new SearchIcomKeyboardHideListener(this, listViewHelper));
		}catch(Exception e)
		{
			Log.e("SearchEmployeeActivity-onCreate", e.toString());
		}
	}
}
