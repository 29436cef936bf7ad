package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

/**
 * Implements a background thread which executes the logic for resolving the query. The comments
 * are validated, then the resolve request is sent with the first attachment of the list (if any)
 * and the result is reported to the communication handler.
 *
 */
class ResolveQuerySubmitTask implements Runnable {

	/**
	 * External reference to local activity
	 */
	final ResolveQueryActivity activity; 
    
	/**
	 * Communication handler which listens to the thread
	 */
	private final Handler handler;

	/**
	 * Paramterized constructor which takes in parameter external reference to activity and 
	 * communication handler
	 * @param propertyActivity
	 * @param paramHandler
	 */
	ResolveQuerySubmitTask(ResolveQueryActivity propertyActivity, Handler paramHandler) {
		super();
		activity = propertyActivity;
		handler = paramHandler;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
	    	// A role must already be set here, or getCode fails and the resolve is reported as failed.
	    	String queryFromRole = AppState.getCurrentRole().getCode(); 
        	// This reads a view from a background thread.
        	EditText description = (EditText) activity.findViewById(R.id.edttxt_desc_activity_sq_resolvequery);
        	String queryDescription = description.getText().toString();
        	String attachmentId = "";
        	// Only the first attachment is sent. An empty path means no attachment.
        	if(activity.attachmentList != null && activity.attachmentList.getAdapter() != null && activity.attachmentList.getAdapter().getCount() > 0) {
        		AttachmentObject attachmentobject = (AttachmentObject) ((AttachmentObjectCustomAdapter) activity.attachmentList.getAdapter()).getItem(0); 
            	attachmentId = attachmentobject.getPath();
            }
            boolean flag;
            StringBuilder stringbuilder = new StringBuilder();
            // Only empty comments are rejected. Whitespace-only text passes.
            if(queryDescription != null && queryDescription.length() < 1)  {
                stringbuilder.append("Please Enter your comments !");
            }
            if(stringbuilder.length() > 0) {
            	Bundle bundle = new Bundle();
                // 'E' tells the handler to show the "ERR" text in a dialog.
                bundle.putChar("RES", 'E');
                bundle.putString("ERR", stringbuilder.toString());
                Message message = new Message();
                message.setData(bundle);
                message.setTarget(handler);
                message.sendToTarget();
            } else {
            	SiteQueryService sitequeryservice = new SiteQueryService();
                // The arguments are the query id, the attachment path, the role code and the
                // comments, in that order.
                flag = sitequeryservice.resolveQueryRCM(activity.query.getQueryId(), attachmentId, queryFromRole, queryDescription);
                Bundle bundle = new Bundle();
                if(flag) {
                	bundle.putChar("RES", 'Y');
                } else {
                	bundle.putChar("RES", 'N');
                }
                Message message = new Message();
                message.setData(bundle);
                message.setTarget(handler);
                message.sendToTarget();
            }
		} catch (Exception exception) {
			exception.printStackTrace();
			Message message = Message.obtain(handler);
			message.getData().putChar("RES", 'N');
			message.sendToTarget();
		}
	}
}
