/*
 * Checks the forward comments on a worker thread and sends the query on to the selected recipients
 * through SiteQueryService. The recipient selection is joined into two parallel comma-separated
 * strings of keys and values. The reply uses the same "RES" codes as adding a query: 'E' with
 * "ERR" text, 'Y' or 'N'. An exception yields 'N'.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;
import com.cydavex.eilandroidapplications.sqms.adapters.EmployeeAdapter;

import java.util.HashMap;

class ForwardQueryTask implements Runnable {

	final ForwardQueryActivity activity;
	private final Handler replyHandler;
	
	ForwardQueryTask(ForwardQueryActivity activity, Handler replyHandler)
	{
		this.activity = activity;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
		try
		{
			String queryFromRole = AppState.getCurrentRole().getCode();
			String queryDescription = ((EditText) activity.findViewById(R.id.edttxt_desc_activity_sq_forwardquery)).getText().toString();
			
			StringBuilder sb = new StringBuilder();
			StringBuilder sb1 = new StringBuilder();
			
			if(activity.recipientList != null)
			{
				if(activity.recipientList.getAdapter() != null)
				{
					if(((EmployeeAdapter) activity.recipientList.getAdapter()).getSelectedItems() != null)
					{
						HashMap<String, String> selItems = ((EmployeeAdapter) activity.recipientList.getAdapter()).getSelectedItems();
						if(!selItems.isEmpty())
						{
							// Both strings come from one pass over the same keySet, so their nth
							// entries pair up. For {K1=V1, K2=V2} the trimmed results are "K1,K2"
							// and "V1,V2".
							for(String s : selItems.keySet())
							{
								sb.append(s).append(",");
								sb1.append(selItems.get(s).toString()).append(",");
							}
							
							sb.setLength(sb.length()-1);
							sb1.setLength(sb1.length()-1);
						}
					}
				}
			}
			
			StringBuilder errorMessage = new StringBuilder();
			// Only an empty comment is rejected. A recipient list with nothing selected passes
			// this check and sends empty strings for both.
			if(queryDescription != null && queryDescription.length() < 1)
			{
				errorMessage.append("Please Enter your comments !");
			}
			
			if(errorMessage.length() > 0)
			{
				Bundle msg = new Bundle();
				msg.putChar("RES", 'E');
				msg.putString("ERR", errorMessage.toString());
				
				Message m = new Message();
				m.setData(msg);
				m.setTarget(replyHandler);
				m.sendToTarget();
			}
			else
			{
				//Submit the forward.
				SiteQueryService ss = new SiteQueryService();
				// Besides the new comment and recipients, the forward reuses the query's id,
				// number, caller, job, unit and subject.
				boolean result = ss.forwardQueryPM
						(activity.query.getQueryId(), activity.query.getQueryNumber(),
								queryDescription, queryFromRole, sb.toString(), sb1.toString(), 
								activity.query.getCaller(), activity.query.getJobNo(), activity.query.getUnitNo(), activity.query.getSubject());
				
				Bundle msg = new Bundle();
				if(result)
				{
					msg.putChar("RES", 'Y');
				}
				else
				{
					msg.putChar("RES", 'N');
				}
				
				Message m = new Message();
				m.setData(msg);
				m.setTarget(replyHandler);
				m.sendToTarget();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// getData on the pooled message creates a Bundle on demand, so the 'N' reaches
			// ForwardResultHandler's failure branch.
			Message m = Message.obtain(replyHandler);
			m.getData().putChar("RES", 'N');
			m.sendToTarget();
		}
	}
}
