/*
 * Posts one comment from a worker thread and reports the outcome to the UI-thread handler. It
 * sends the story id from the IMGNAME extra, the fixed type NEWS, the comment, the employee number
 * and the source ANDROID to the service, and passes back the returned status string.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class CommentPoster implements Runnable {
	
	private final String passedComment;
	private final Handler handler;
	
	PostCommentClickListener owner;
	
	CommentPoster(PostCommentClickListener owner,String comment, Handler postCommentResultHandler)
	{
		this.owner = owner;
		passedComment = comment;
		handler = postCommentResultHandler;
	}
		
	public void run() {
		try {		
			Bundle bundle = new Bundle();
			
		    String status = new ServiceInterface().insertCommentDetail(owner.fragment.getActivity().getIntent().getStringExtra("IMGNAME"),"NEWS",passedComment,ApplicationGlobalData.getEmpNo(),"ANDROID");

	        // STATUS is the key PostCommentResultHandler reads.
	        bundle.putString("STATUS", status);
	        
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
