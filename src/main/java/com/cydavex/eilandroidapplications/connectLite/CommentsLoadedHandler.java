/*
 * Receives the comment list fetched by CommentsLoader and hands it to the fragment for display, on
 * the UI thread where the fragment created this handler.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class CommentsLoadedHandler extends Handler {

	TopStoryViewCommentsFragment fragment;
	
	CommentsLoadedHandler (TopStoryViewCommentsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message message) {

		try {
			// STORY is the key CommentsLoader writes.
			ArrayList comments = message.getData().getParcelableArrayList("STORY");
			this.fragment.populateAdapter(comments);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
