/*
 * Background task that loads top stories and packs them under "NEWS" for the handler. While the
 * session flag in ApplicationGlobalData is set, it also loads breaking news under "BNEWS".
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;
import java.util.List;

class NewsFetcher implements Runnable{
	
	final TopStoriesFragment fragment;
	
	private final Handler handler;
	
	NewsFetcher(TopStoriesFragment _fragment,final Handler h)
	{
		this.fragment=_fragment;
		this.handler=h;
	}
	@Override
	public void run() {
		try
		{ 
			 Bundle bundle=new Bundle();
			 ServiceInterface service=new ServiceInterface();
			 List news=service.getTopStories();
			 // The cast expects an ArrayList; any other List type throws and ends in the catch
			 // below.
			 bundle.putParcelableArrayList("NEWS",(ArrayList) news);
			 // The flag is only read here. NewsResultHandler clears it after showing breaking
			 // news, so a later fetch skips this second request.
			 if(ApplicationGlobalData.getSessionValid())
			 {
				 news=new ServiceInterface().getBreakingNews();
				 bundle.putParcelableArrayList("BNEWS",(ArrayList) news);				 
			 }
			 Message msg=new Message();
	     	 msg.setData(bundle);				     	
	     	 msg.setTarget(this.handler);
	     	 msg.sendToTarget();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Without NEWS the handler reports a server error and closes the loading dialog.
			this.handler.sendEmptyMessage(0);
		}
	}
	
}
