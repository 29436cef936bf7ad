/*
 * Fetches, on a worker thread, the dealing engineers for the job and unit of the query being
 * forwarded. It sends them to the reply handler under "EMP".
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

class ForwardFetchTask implements Runnable {

	final ForwardQueryActivity activity;
	private final Handler replyHandler;
	
	ForwardFetchTask(ForwardQueryActivity activity, Handler replyHandler)
	{
		this.activity = activity;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
		try
		{
			Bundle msg = new Bundle();
			SiteQueryService s = new SiteQueryService();
			ArrayList l = s.getDealingEnginears(activity.query.getJobNo(), activity.query.getUnitNo());
			msg.putParcelableArrayList("EMP", l);
			
			Message m = new Message();
			m.setData(msg);
			m.setTarget(replyHandler);
			m.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// A failure still replies, without an "EMP" list, so the waiting handler still runs
			// and reads null for the list.
			Message.obtain(replyHandler).sendToTarget();
		}
	}
}
