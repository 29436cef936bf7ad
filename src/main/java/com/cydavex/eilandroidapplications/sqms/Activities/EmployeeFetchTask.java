/*
 * Loads, on a worker thread, the employees a new query can be forwarded to and sends them to the
 * reply handler under "EMP". Which list is fetched depends on the current role code.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

class EmployeeFetchTask implements Runnable {

	final UnitSelectionListener holder;
	private final String jobNo;
	private final String unitNo;
	private final Handler replyHandler;
	
	EmployeeFetchTask(UnitSelectionListener holder, String jobNo, String unitNo, Handler replyHandler)
	{
		this.holder = holder;
		this.jobNo = jobNo;
		this.unitNo = unitNo;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
		try
		{
			Bundle msg = new Bundle();
			ArrayList empList;
			
			// Role codes "FE" and "CN" get the area coordinators of the job alone. Every other
			// role gets the dealing engineers for the job and unit pair.
			if(AppState.getCurrentRole().getCode().equals("FE") || AppState.getCurrentRole().getCode().equals("CN"))
			{
				SiteQueryService ser = new SiteQueryService();
				empList = ser.getAreaCoordinators(jobNo);
				
				msg.putParcelableArrayList("EMP", empList);
			}
			else
			{
				SiteQueryService ser = new SiteQueryService();
				empList = ser.getDealingEnginears(jobNo, unitNo);
				
				msg.putParcelableArrayList("EMP", empList);
			}
			
			Message m = new Message();
			m.setData(msg);
			m.setTarget(replyHandler);
			m.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// On failure the message has no "EMP" list, so the handler reads null for it.
			Message.obtain(replyHandler).sendToTarget();
		}
	}
}
