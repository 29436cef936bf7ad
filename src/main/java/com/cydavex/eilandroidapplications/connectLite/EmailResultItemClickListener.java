/*
 * Item click listener for the email result list. Its onItemClick body is empty, so tapping a
 * result row does nothing.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;
import android.widget.AdapterView;

class EmailResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchEmployeeEmailResultActivity activity;
	
	EmailResultItemClickListener(SearchEmployeeEmailResultActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {		
		
	}

}
