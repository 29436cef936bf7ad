package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;

/**
 * Handler that receives the category names from CategoriesLoadTask and offers them in a selection
 * dialog; it runs on the looper of the thread that built it.
 */
class CategoryMessageHandler extends Handler {
	final CommonUtilityActivity activity;
	
    /*
     * This handler listens for the creation of the category list to be displayed
     */
	CategoryMessageHandler(CommonUtilityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			//Get the response delivered by the service
			Bundle bundle = msg.getData();
			//Retrieve the list of categories
			ArrayList<String> listItems = bundle.getStringArrayList("LIST");
			// An empty or missing list is passed on as none: populateAdapter closes the progress
			// dialog and tells the user.
			if(listItems != null && listItems.size() > 0) {
				//When the category list is ready, display it to the user for selection
				SpinnerDialog spBox = new SpinnerDialog(activity, listItems, "Select Category", new CategorySelectionListener(this, listItems));
				//Close progressBar and display category list
				activity.progressDialog.dismiss();
				spBox.show();
			} else {
				activity.populateAdapter(null);
			}
		} catch (Exception e) {
			if(activity.progressDialog!= null && activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
		}
	}
}
