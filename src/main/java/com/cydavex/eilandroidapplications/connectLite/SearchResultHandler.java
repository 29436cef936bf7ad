/*
 * Runs on the handler's looper thread. It pulls the "EMPLOYEES" list from the message bundle and
 * passes it to populateResults. An empty failure message yields null, since the key is absent.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class SearchResultHandler extends Handler {
	final SearchEmployeeResultActivity activity;

	SearchResultHandler(SearchEmployeeResultActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		try
		{
			Bundle data = msg.getData();
			ArrayList empObjectList = data.getParcelableArrayList("EMPLOYEES");

			activity.populateResults(empObjectList);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
