package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

/**
 * Implements a background thread which fetches the roles from the server and passes them to
 * the communication handler.
 *
 */
class RoleListFetcher implements Runnable {
	
	/**
	 * External reference to local activity
	 */
	final QueryListActivity activity;
	/**
	 * Communication handler which listens to the thread
	 */
	private final Handler handler;
	
	/**
	 * Paramterized constructor which takes in parameter external reference to activity and communication handler
	 * @param propertyActivity
	 * @param paramHandler
	 */
	RoleListFetcher(QueryListActivity propertyActivity, Handler paramHandler) {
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
			// The handler reads the roles under "ROLES". A null or empty list there brings up the
			// no-role dialog.
			ArrayList arraylist = sitequeryservice.getRoles();
			bundle.putParcelableArrayList("ROLES", arraylist);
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
