/*
 * Runs on the thread that created it and passes the STORY string array from each message's bundle
 * to the fragment's showStory; a missing array reaches showStory as null.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class StoryDetailHandler extends Handler {
	final StoryDetailFragment fragment;
	
	StoryDetailHandler(StoryDetailFragment frag){
		this.fragment = frag;
	}
	
	@Override
	public void handleMessage(Message msg){
		try{
			Bundle data = msg.getData();
			String[] content =  data.getStringArray("STORY");
			fragment.showStory(content);
		}
		catch(Exception e){e.printStackTrace();}	
	}
}
