/*
 * Button listener that finishes the director message activity it was built with, closing that
 * screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final DirectorMessageActivity activity;
    
	CloseClickListener(DirectorMessageActivity activity) {
		super();
		this.activity = activity;
	}
	
    //Close activity on click
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
