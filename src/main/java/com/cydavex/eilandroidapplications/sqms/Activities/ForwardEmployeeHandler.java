/*
 * Fills the forward screen's recipient list, on the UI thread, with the employees sent by
 * ForwardFetchTask. The first reply installs a new EmployeeAdapter. Later replies reuse it,
 * clearing and replacing its items before notifying the list.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.adapters.EmployeeAdapter;

import java.util.ArrayList;

class ForwardEmployeeHandler extends Handler {

	final ForwardQueryActivity activity;
	
	ForwardEmployeeHandler(ForwardQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try
		{
			Bundle b = msg.getData();
			ArrayList result = b.getParcelableArrayList("EMP");
			
			if(activity.recipientList.getAdapter() != null)
			{
				EmployeeAdapter adapter =(EmployeeAdapter) activity.recipientList.getAdapter();
				adapter.clearAll();
				adapter.setItems(result);
				adapter.notifyDataSetChanged();
			}
			else
			{
				EmployeeAdapter adapter = new EmployeeAdapter(activity, result, true, Color.BLACK);
				activity.recipientList.setAdapter(adapter);
			}
			
			// Resizing follows the item change so the list height fits the new rows, and the
			// progress dialog closes last.
			ListViewHelper.setListViewHeightBasedOnChildren(activity.recipientList);
			activity.progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
