/*
 * On OK, sets RESULT_OK with getSelectedIds from the adapter under "IDS" and finishes. That string
 * is null when nothing is checked. Without a list or adapter the extra is omitted, and an
 * exception leaves the activity open.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EmpnoResultOkClickListener implements View.OnClickListener {
	final SearchEmployeeEmpnoResultActivity activity;
	
	EmpnoResultOkClickListener(SearchEmployeeEmpnoResultActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent iResult = new Intent();				
			
			if (activity.resultList != null && activity.resultList.getAdapter() != null) {
				iResult.putExtra("IDS", ((BirthdayObjectCustomAdapter)(activity.resultList.getExpandableListAdapter())).getSelectedIds());
			}
			
			activity.setResult(Activity.RESULT_OK, iResult);
			activity.finish();
		}		
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

}
