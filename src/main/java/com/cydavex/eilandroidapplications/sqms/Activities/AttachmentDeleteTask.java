/*
 * Deletes one uploaded attachment through SiteQueryService on a worker thread and then sends an
 * empty message to the reply handler.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;

class AttachmentDeleteTask implements Runnable {

	final AddQueryActivity activity;
	private final String attachmentKey;
	private final Handler replyHandler;
	
	AttachmentDeleteTask(AddQueryActivity activity, String attachmentKey, Handler replyHandler)
	{
		this.activity = activity;
		this.attachmentKey = attachmentKey;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
		try
		{
			SiteQueryService service = new SiteQueryService();
			service.deleteFile(this.attachmentKey);
			
			// The message carries no data, and the catch sends the same empty message. The handler
			// therefore runs the same cleanup whether or not the delete succeeded.
			Message m = new Message();
			m.setTarget(this.replyHandler);
			m.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Message.obtain(replyHandler).sendToTarget();
		}
	}
}
