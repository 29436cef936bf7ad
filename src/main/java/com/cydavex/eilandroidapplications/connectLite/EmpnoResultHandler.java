/*
 * Runs on the handler's looper thread. It takes the "EMPLOYEES" list from the message bundle and
 * hands it to populateResults. An empty message from a failed search passes null, because the key
 * is absent.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class EmpnoResultHandler extends Handler {
	final SearchEmployeeEmpnoResultActivity activity;

	EmpnoResultHandler(SearchEmployeeEmpnoResultActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Bundle data = msg.getData();
			ArrayList empObjectList = data.getParcelableArrayList("EMPLOYEES");

			activity.populateResults(empObjectList);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
