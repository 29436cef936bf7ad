/*
 * Runs on a background thread and replies through the handler, so the handler processes the list
 * on its own thread. A reply is sent on success and on failure; a failed fetch sends a message
 * with no "ATCH" entry, which reads the same as a query without attachments.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

import java.util.ArrayList;

/**
 * Fetches the caller's attachments of the query and replies under "ATCH"; the list is null when
 * there are none.
 */
class QueryDetailsAttachmentLoader implements Runnable {

	final QueryDetailsActivity activity;
	private final Handler replyHandler;

	QueryDetailsAttachmentLoader(QueryDetailsActivity activity, Handler replyHandler)
	{
		this.activity = activity;
		this.replyHandler = replyHandler;
	}

	@Override
	public void run() {
		try
		{
			Bundle msg = new Bundle();
			ArrayList l = new SiteQueryService().getCallerAttachDetails(activity.query.getQueryId());
			msg.putParcelableArrayList("ATCH", l);

			Message m = new Message();
			m.setData(msg);
			m.setTarget(replyHandler);
			m.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Empty data keeps the handler from waiting on a reply that never comes.
			Message.obtain(replyHandler).sendToTarget();
		}
	}
}
