package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

// Thread class to fetch the subcategories
class CategoriesLoadTask implements Runnable {
	/**
	 * Runs on a worker thread and fetches the category names for activity.title.
	 */
	final CommonUtilityActivity activity;
	private final Handler replyHandler;
	
	CategoriesLoadTask(CommonUtilityActivity activity, Handler replyHandler) {
		this.activity = activity;
		this.replyHandler = replyHandler;
	}
	
    @Override
    public void run() {
       try {
    	   //Data will be returned to the handler object via a Bundle object
			Bundle bundle = new Bundle();
			//Call the service with the specified utility Item for fetching subcategories and save it as ArrayList
			ArrayList<String> list = new ServiceInterface().getUtilitySubItems(activity.title);
			//Put the list inside the bundle
		    bundle.putStringArrayList("LIST", list);
		    //Store the Bundle in a Message so that it can be delivered to the Handler
		    Message msg = new Message();
		    msg.setData(bundle);
		    msg.setTarget(replyHandler);
		    //Send Message to Handler
		    msg.sendToTarget();
		} catch(Exception e) {
			e.printStackTrace();   
			replyHandler.sendEmptyMessage(0);
		}
    }
}
