/*
 * Gathers the add-query form on a worker thread, checks it, and then either reports the failed
 * checks or submits the query through SiteQueryService. The reply to the handler is a Bundle whose
 * "RES" char is 'E' (with "ERR" text), 'Y' or 'N'. The selected forward recipients are flattened
 * into two parallel comma-separated strings. An exception anywhere in run still ends in an 'N'
 * reply.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;
import com.cydavex.eilandroidapplications.sqms.Services.SiteQueryService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;
import com.cydavex.eilandroidapplications.sqms.adapters.EmployeeAdapter;

import java.util.HashMap;

class AddQueryTask implements Runnable {

	final AddQueryClickListener listener;
	private final Handler replyHandler;
	
	AddQueryTask(AddQueryClickListener listener, Handler replyHandler)
	{
		this.listener = listener;
		this.replyHandler = replyHandler;
	}
	
	@Override
	public void run() {
		try
		{
			//Collect all input data and check that the values are completely filled up.
			String jobNo = listener.activity.jobNoSpinner.getSelectedItem().toString();
			String unitNo = listener.activity.unitNoSpinner.getSelectedItem().toString();
			
			String attachmentId = "";
			// Only the first attachment's path is sent. An absent list or an empty adapter leaves
			// attachmentId empty.
			if(listener.activity.attachmentList != null)
			{
				if(listener.activity.attachmentList.getAdapter() != null && listener.activity.attachmentList.getAdapter().getCount() > 0)
				{
					AttachmentObjectCustomAdapter adapter = (AttachmentObjectCustomAdapter) listener.activity.attachmentList.getAdapter();
					AttachmentObject obj = (AttachmentObject) adapter.getItem(0);
					attachmentId = obj.getPath();
				}
			}
			
			String queryFromRole = AppState.getCurrentRole().getCode();
			// Both spinners hold DropDownObject items, and the checks below and the insert use the
			// id rather than the label.
			String categoryCode = ((DropDownObject) listener.activity.categorySpinner.getSelectedItem()).getId();
			String subCategoryCode = ((DropDownObject) listener.activity.subCategorySpinner.getSelectedItem()).getId();
			String querySubject = ((EditText) listener.activity.findViewById(R.id.edttxt_sub_activity_sq_addquery)).getText().toString();
			String queryDescription = ((EditText) listener.activity.findViewById(R.id.edttxt_desc_activity_sq_addquery)).getText().toString();
			
			StringBuilder sb = new StringBuilder();
			StringBuilder sb1 = new StringBuilder();
			
			if(listener.activity.forwardList != null)
			{
				if(listener.activity.forwardList.getAdapter() != null)
				{
					if(((EmployeeAdapter) listener.activity.forwardList.getAdapter()).getSelectedItems() != null)
					{
						HashMap<String, String> selItems = ((EmployeeAdapter) listener.activity.forwardList.getAdapter()).getSelectedItems();
						if(!selItems.isEmpty())
						{
							// Keys go to sb and values to sb1 in the same keySet pass. The nth
							// entries of both strings therefore belong together, even though
							// HashMap order is unspecified.
							for(String s : selItems.keySet())
							{
								sb.append(s).append(",");
								sb1.append(selItems.get(s).toString()).append(",");
							}
							
							// Drops the trailing comma; the isEmpty guard ensures there is one to
							// drop. For {K1=V1, K2=V2} this leaves "K1,K2" and "V1,V2" in
							// iteration order.
							sb.setLength(sb.length()-1);
							sb1.setLength(sb1.length()-1);
						}
					}
				}
			}
			
			StringBuilder errorMessage = new StringBuilder();
			// Placeholder spinner entries contain "Select", so any value containing that word
			// counts as not chosen.
			if(jobNo.contains("Select") || unitNo.contains("Select"))
			{
				errorMessage.append("Please Select Job No / Unit No !");
			}
			
			// Later messages start with a newline so each shows on its own line in the alert. For
			// example, a missing job and a missing subject give two lines.
			if(categoryCode.contains("Select") || subCategoryCode.contains("Select"))
			{
				errorMessage.append("\nPlease Select Category / Sub-Category for your Query !");
			}
			
			// An empty field fails the length check, but text made only of spaces passes it.
			if(querySubject == null || querySubject.length() < 1)
			{
				errorMessage.append("\nPlease Enter Subject for your Query !");
			}
			
			if(queryDescription == null || queryDescription.length() < 1)
			{
				errorMessage.append("\nPlease enter some description for your Query !");
			}
			
			// Any appended message means at least one check failed, so nothing is sent to the
			// service.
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
				//Submit the query.
				SiteQueryService ss = new SiteQueryService();
				// The insert runs only when every check passed.
				boolean result = ss.insertQuery(jobNo, unitNo, attachmentId, queryFromRole, categoryCode, subCategoryCode, querySubject, queryDescription, sb.toString(), sb1.toString());
				
				Bundle msg = new Bundle();
				// The service's boolean maps to 'Y' or 'N', and AddQueryResultHandler treats only
				// 'Y' as success.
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
			// Message.obtain binds the pooled message to the handler, and getData creates the
			// Bundle on demand. The 'N' therefore reaches the handler's failure branch.
			Message m = Message.obtain(replyHandler);
			m.getData().putChar("RES", 'N');
			m.sendToTarget();
		}
	}
}
