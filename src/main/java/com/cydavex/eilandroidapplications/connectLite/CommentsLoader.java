/*
 * Fetches a story's comments from the service on a worker thread, using the IMGNAME extra of the
 * fragment's activity as the document id, and posts the list under STORY to the handler.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class CommentsLoader implements Runnable
{
	private final Handler handler;
	
	TopStoryViewCommentsFragment fragment;
	
	CommentsLoader( TopStoryViewCommentsFragment fragment,Handler commentsLoadedHandler)
	{
		this.fragment = fragment;
		handler = commentsLoadedHandler;
	}
	
	public void run()
	{
		try {

			Bundle bundle = new Bundle();
			
			ArrayList storyItems = new ServiceInterface().getDocComments(fragment.getActivity().getIntent().getStringExtra("IMGNAME"));
	        bundle.putParcelableArrayList("STORY", storyItems);
	        
			// Targeting the handler queues the message on the handler's thread, so the fragment's
			// views are only touched there.
			Message msg_obj = new Message();
			
			msg_obj.setData(bundle);
			msg_obj.setTarget(handler);
			msg_obj.sendToTarget();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
