package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.adapters.QueryExpandableAdapter;
import com.cydavex.eilandroidapplications.sqms.storage.QueryDAO;
import com.cydavex.eilandroidapplications.sqms.storage.QuerySync;

import java.util.ArrayList;

/**
 * Implements a background thread to sync and retrieve the query rows from the local storage.
 * The thread updates the handler with the queries which satisfy the conditions selected in
 * the menu, or all queries when no menu adapter is set.
 *
 */
class QueryListFetcher implements Runnable {
	
	/**
	 * External reference to local activity
	 */
	final QueryListActivity activity;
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
	QueryListFetcher(QueryListActivity propertyActivity, Handler paramHandler) {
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
    		QuerySync querysync = new QuerySync(activity);
    		Bundle bundle = new Bundle();
	        // A negative return means the sync failed, and the handler is then given null instead
	        // of rows.
	        int rows = querysync.syncTable();
	        if(rows > -1) {
	        	// Once the menu adapter exists, its checkbox and radio selections filter the
	        	// queries.
	        	QueryExpandableAdapter queryexpandableadapter = (QueryExpandableAdapter) activity.expandableAdapter;
	            if(queryexpandableadapter != null) {
	            	ArrayList arraylist = new QueryDAO(activity).fetchQueries(queryexpandableadapter.isFirstChecked(), queryexpandableadapter.isSecondChecked(), queryexpandableadapter.isThirdChecked(), queryexpandableadapter.getSelectedRadio());
	            	bundle.putParcelableArrayList("QUERY", arraylist);
	            } else {
	            	// With no menu adapter, all stored queries are loaded.
	            	bundle.putParcelableArrayList("QUERY", new QueryDAO(activity).fetchAllQueries());
	            }
	        } else {
	        	bundle.putParcelableArrayList("QUERY", null);
	        }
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
