package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

// Task to fetch the list of items of the selected category to be displayed in ListView
class CategoryFetchTask implements Runnable {
	/**
	 * Runs on a worker thread and fetches the items of the category at index in categories.
	 */
	final CategorySelectionListener owner;
	private final ArrayList categories;
	private final int index;
	private final Handler replyHandler;
	
	CategoryFetchTask(CategorySelectionListener owner,ArrayList categories, int index, Handler replyHandler) {
		this.owner = owner;
		this.categories=categories;
		this.index=index;
		this.replyHandler = replyHandler;
	}

    @Override
    public void run() {
       try {
    	   	//Data will be returned to the handler object via a Bundle object
			Bundle bundle = new Bundle();
			//Call the service with the specified utility Item and category for fetching items to be displayed and save it as an ArrayList (a Parcelable)
			ArrayList list = new ServiceInterface().getUtilityListItems(owner.owner.activity.title,((String) categories.get(index)).toString());
			//Put the list inside the Bundle
		    bundle.putParcelableArrayList("LIST", list);
		    //Store the Bundle in a Message so that it can be delivered to the Handler
		    Message msg = new Message();
		    msg.setData(bundle);
		    // The message goes to the handler's own thread, which is where the UI is touched.
		    msg.setTarget(replyHandler);
		    //Send Message to Handler
		    msg.sendToTarget();
		} catch (Exception e) {
			// This dismisses the dialog from the worker thread, not from the UI thread.
			if(owner.owner.activity.progressDialog!= null && owner.owner.activity.progressDialog.isShowing())
				owner.owner.activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
