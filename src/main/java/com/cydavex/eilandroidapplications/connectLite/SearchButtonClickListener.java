/*
 * Reads the employee number, first name, last name and intercom EditTexts and passes their text as
 * the "empno", "first_name", "last_name" and "icom" extras to SearchEmployeeResultActivity.
 * SearchRunnable reads those same keys. Empty fields travel as "".
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;

class SearchButtonClickListener implements View.OnClickListener {
	final SearchEmployeeActivity activity;
	
	SearchButtonClickListener(SearchEmployeeActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent().setClass(activity, SearchEmployeeResultActivity.class);
		        
			intent.putExtra("empno", ((EditText)activity.findViewById(R.id.edtxt_empno_connectlite_utilities_searchemployee)).getText().toString());
			intent.putExtra("first_name", ((EditText)activity.findViewById(R.id.edtxt_firstname_connectlite_utilities_searchemployee)).getText().toString());
			intent.putExtra("last_name", ((EditText)activity.findViewById(R.id.edtxt_lastname_connectlite_utilities_searchemployee)).getText().toString());
			intent.putExtra("icom", ((EditText)activity.findViewById(R.id.edtxt_icom_connectlite_utilities_searchemployee)).getText().toString());
	
			// The result activity is started first, and the form is finished afterwards so it
			// leaves the back stack.
			activity.startActivity(intent);
			activity.finish();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
