/*
 * Reacts to the load signal on the handler's thread: if authentication left a non-null result, an
 * InboxRefresher refreshes the activity's inbox; otherwise the message is ignored.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.Handler;
import android.os.Message;

class InboxMessageHandler extends Handler{
	final InboxActivity activity ;
	
	InboxMessageHandler(InboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try{
			if (activity.authenticate != null ){
				InboxRefresher refresher = new InboxRefresher(activity);
				refresher.refresh();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
