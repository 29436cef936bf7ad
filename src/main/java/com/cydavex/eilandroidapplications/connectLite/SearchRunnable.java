/*
 * Background task that calls ServiceInterface.searchEmployee with the empno, first_name, last_name
 * and icom extras written by SearchButtonClickListener. It delivers the list under "EMPLOYEES".
 * sendToTarget queues the message on the handler's looper, so results are handled there. Any
 * exception becomes an empty message with what 0, so the handler still runs, with no list.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class SearchRunnable implements Runnable {
	final SearchEmployeeResultActivity activity;
	private final Handler handlerObject;
	private final Intent intent;
	
	SearchRunnable(SearchEmployeeResultActivity act, Intent intentObj, Handler handlerObj) {
		activity = act;
		intent = intentObj;
		handlerObject = handlerObj;
	}
	
	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			
			bundle.putParcelableArrayList("EMPLOYEES", new ServiceInterface().searchEmployee(intent.getStringExtra("empno"), 
																				intent.getStringExtra("first_name"), 
																				intent.getStringExtra("last_name"), 
																				intent.getStringExtra("icom")));
			
			Message m = new Message();
			m.setData(bundle);
			m.setTarget(handlerObject);
			m.sendToTarget();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			handlerObject.sendEmptyMessage(0);
		}
	}
}
