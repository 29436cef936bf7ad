/*
 * Background task that runs the email search for the "str" intent extra through ServiceInterface
 * and returns the list under "EMPLOYEES". Setting the target and calling sendToTarget queues the
 * message on the handler's looper, so the result is handled there rather than on this thread. On
 * any exception it sends an empty message with what 0, so the handler still runs, with no list.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class EmailSearchRunnable implements Runnable {
	final SearchEmployeeEmailResultActivity activity;
	private final Handler handlerObject;
	private final Intent intent;
	
	EmailSearchRunnable(SearchEmployeeEmailResultActivity act, Intent intentObj, Handler handlerObj) {
		activity = act;
		intent = intentObj;
		handlerObject = handlerObj;
	}
	
	@Override
	public void run() {
		try
		{
			Bundle bundle = new Bundle();
			
			bundle.putParcelableArrayList("EMPLOYEES", new ServiceInterface().searchEmployeeForEmail(intent.getStringExtra("str")));
			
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
