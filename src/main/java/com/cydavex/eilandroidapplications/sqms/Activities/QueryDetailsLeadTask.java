/*
 * Fetches the job leads for the query's job and unit on a worker thread and posts them to the
 * reply handler under "LEAD".
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Objects.JobLeadObject;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

class QueryDetailsLeadTask implements Runnable {

	final QueryDetailsActivity activity;
	private final Handler replyHandler;
	
	QueryDetailsLeadTask(QueryDetailsActivity activity, Handler replyHandler)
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
			ArrayList<JobLeadObject> l = s.getJobLeads(activity.query.getJobNo(), activity.query.getUnitNo());
			msg.putParcelableArrayList("LEAD", l);
			
			Message m = new Message();
			m.setData(msg);
			m.setTarget(replyHandler);
			m.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Replying even on failure matters because the handler is what builds the rows and
			// starts the attachments thread.
			Message.obtain(replyHandler).sendToTarget();
		}
	}
}
