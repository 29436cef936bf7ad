/*
 * Button listener that finishes the utility activity it was built with, closing its screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final CommonUtilityActivity activity;
    
	FinishClickListener(CommonUtilityActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
