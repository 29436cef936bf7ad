/*
 * Background runnable that fetches the next page of top stories and the total story count, then
 * hands both to a handler in one Bundle under the keys NEWS and COUNT.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class NewsPageLoader implements Runnable {
	final TopStoriesViewAllActivity activity;
	private final Handler handler;
	
	NewsPageLoader(TopStoriesViewAllActivity top, Handler hand){
		this.activity = top;
		this.handler = hand;
	}
	
	public void run() {
		Bundle data = null;
		Message msg = null;
		
		try{
			data = new Bundle();
			// The pre-increment moves currentPage before the request, so the page number has
			// advanced even if this fetch throws; on any exception no message reaches the handler.
			ArrayList<TopStoriesNewsObject> newsList = new com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface().getTopStoriesPage((++activity.currentPage)+"");
			data.putParcelableArrayList("NEWS", newsList);
			String totalCount = new com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface().getTopStoriesCount();
			data.putString("COUNT", totalCount);
			msg = new Message();
			msg.setData(data);
			msg.setTarget(handler);
			msg.sendToTarget();
		}
		catch(Exception e){e.printStackTrace();}
	}
}
