package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

/**
 * Runs on a worker thread and fetches the items for activity.title with an empty category.
 */
class ListLoadTask implements Runnable {
	private final CommonUtilityActivity activity;
	private final Handler replyHandler;
	
	ListLoadTask(CommonUtilityActivity activity, Handler replyHandler) {
		super();
		this.activity = activity;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
       try {
    	    //Data will be returned to the handler object via a Bundle object
			Bundle bundle = new Bundle();
			//Call the service with the specified utility Item and no category for fetching items to be displayed and save it as an ArrayList (a Parcelable)
			ArrayList list = new ServiceInterface().getUtilityListItems(activity.title,"");
			//Put the list inside the Bundle
		    bundle.putParcelableArrayList("LIST", list);
		    //Store the Bundle in a Message so that it can be delivered to the Handler
		    Message msg = new Message();
		    msg.setData(bundle);
		    msg.setTarget(replyHandler);
		    //Send Message to Handler
		    msg.sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			replyHandler.sendEmptyMessage(0);
		}
    }
}
