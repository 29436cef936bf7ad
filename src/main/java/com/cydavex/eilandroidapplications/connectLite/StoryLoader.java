/*
 * Worker runnable that extracts the story text from the file named by the intent's PATH extra and
 * posts it to the handler as STORY; on an exception it posts a one-element SERVER_ERROR array
 * instead.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class StoryLoader implements Runnable {

	final StoryDetailFragment fragment;
	private final Handler handler;
	
	StoryLoader(StoryDetailFragment frag, Handler hand){
		this.fragment = frag;
		this.handler = hand;
	}
	
	public void run() {
		Bundle data = null;
		Message msg = null;
		
		try{
			data = new Bundle();
			String[] content = new com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface().extractTextFromPdf(fragment.getActivity().getIntent().getStringExtra("PATH"));
			data.putStringArray("STORY", content);
			msg = new Message();
			msg.setData(data);
			msg.setTarget(handler);
			msg.sendToTarget();
		}
		catch(Exception e){
			e.printStackTrace();
			// Reported like a failed extraction, so the fragment shows the server error.
			data = new Bundle();
			data.putStringArray("STORY", new String[] { "SERVER_ERROR" });
			// obtainMessage already binds the message to this handler, so no setTarget call is
			// needed here.
			msg = handler.obtainMessage();
			msg.setData(data);
			msg.sendToTarget();
		}
	}
}
