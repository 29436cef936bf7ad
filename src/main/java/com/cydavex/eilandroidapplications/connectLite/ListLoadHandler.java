/*
 * Passes the list loaded without a category to the activity; an empty reply from a failed load
 * yields a null list, which populateAdapter receives as is.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ListLoadHandler extends Handler {
	private final CommonUtilityActivity activity;
	
    /*
     * This handler listens for the creation of the list to be displayed
     */
	ListLoadHandler(CommonUtilityActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			Bundle bundle = msg.getData();
			ArrayList listItems = bundle.getParcelableArrayList("LIST");
			activity.populateAdapter(listItems);
		} catch (Exception e) {
			// If passing the list on fails, closes the progress dialog if still shown.
			if(activity.progressDialog!= null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
