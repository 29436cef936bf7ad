package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

/**
 * Implements a background thread which fetches all the category available for logged in
 * user on server.
 *
 */
class CategoryFetcher implements Runnable {
	
	/**
	 * External reference to local activity
	 */
	final AddQueryActivity activity;
	/**
	 * Communication handler which listens to the thread
	 */
	private final Handler handler;
	
	/**
	 * Paramterized constructor which takes in parameter external reference to activity and 
	 * communication handler
	 * @param propertyActivity
	 * @param paramHandler
	 */
	CategoryFetcher(AddQueryActivity propertyActivity, Handler paramHandler) {
		super();
		activity = propertyActivity;
		handler = paramHandler;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			Bundle bundle = new Bundle();
			SiteQueryService sitequeryservice = new SiteQueryService();
			ArrayList arraylist = sitequeryservice.getCategory();
			// The handler for this data reads it under the "CAT" key.
			bundle.putParcelableArrayList("CAT", arraylist);
            Message message = new Message();
            message.setData(bundle);
            message.setTarget(handler);
            message.sendToTarget();
    	} catch(Exception exception) {
    		exception.printStackTrace(); 
    		Message.obtain(handler).sendToTarget();
    	}
	}
}
