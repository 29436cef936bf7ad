package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Handles the operation to populate the queries in the query list on screen.
 * This class is invoked when the thread which fetches the queries from data storage
 * has completed, and then populates the array adapter.
 *
 */
class QueryListHandler extends Handler {

	/**
	 * The reference to external class
	 */
	final QueryListActivity activity;

	/**
	 * Parameterized constructor which takes in parameter the reference to external class
	 * @param propertyActivity
	 */
	QueryListHandler(QueryListActivity propertyActivity) {
		super();
		activity = propertyActivity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message message) {
		try {
			Bundle bundle = message.getData();
			// A null list is passed on as is. QueryListFetcher sends null when the sync fails.
			ArrayList arraylist = bundle.getParcelableArrayList("QUERY");
			// Any exception from populating the adapter is only printed.
			activity.populateArrayAdapter(arraylist);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
