/*
 * Background task that calls searchEmployeeForEmail with the "str" intent extra and delivers the
 * list under "EMPLOYEES" to the handler. sendToTarget queues the message on the handler's looper,
 * so results are handled there, not on this thread. Any exception is printed and replaced by an
 * empty message with what 0, so the handler still runs.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class EmpnoSearchRunnable implements Runnable {
	final SearchEmployeeEmpnoResultActivity activity;
	private final Handler handlerObject;
	private final Intent intent;
	
	EmpnoSearchRunnable(SearchEmployeeEmpnoResultActivity act, Intent intentObj, Handler handlerObj) {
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
