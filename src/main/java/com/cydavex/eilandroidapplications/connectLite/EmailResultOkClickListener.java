/*
 * On OK, sets RESULT_OK with the adapter's selected emails under the "IDS" extra and finishes.
 * With no list or adapter, the result carries no IDS extra. An exception is printed and leaves the
 * activity open.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EmailResultOkClickListener implements View.OnClickListener {
	final SearchEmployeeEmailResultActivity activity;
	
	EmailResultOkClickListener(SearchEmployeeEmailResultActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent iResult = new Intent();				
			
			if (activity.resultList != null && activity.resultList.getAdapter() != null) {
				iResult.putExtra("IDS", ((EmailResultAdapter)(activity.resultList.getExpandableListAdapter())).getSelectedEmails());
			}
			
			activity.setResult(Activity.RESULT_OK, iResult);
			activity.finish();
		}		
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

}
