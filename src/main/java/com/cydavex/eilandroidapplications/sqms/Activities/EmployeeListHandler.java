/*
 * Shows the employees fetched by EmployeeFetchTask in the activity's forward list, on the UI
 * thread. The first reply creates an EmployeeAdapter. Later replies reuse that adapter, clearing
 * and replacing its items before notifying the list.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.adapters.EmployeeAdapter;

import java.util.ArrayList;

class EmployeeListHandler extends Handler {

	final UnitSelectionListener holder;
	
	EmployeeListHandler(UnitSelectionListener holder)
	{
		this.holder = holder;
	}
	
	public void handleMessage(Message msg) {
		try
		{
			Bundle b = msg.getData();
			ArrayList result = b.getParcelableArrayList("EMP");
			
			if(holder.activity.forwardList.getAdapter() != null)
			{
				EmployeeAdapter adapter =(EmployeeAdapter) holder.activity.forwardList.getAdapter();
				adapter.clearAll();
				adapter.setItems(result);
				adapter.notifyDataSetChanged();
			}
			else
			{
				EmployeeAdapter adapter = new EmployeeAdapter(holder.activity, result, true, Color.BLACK);
				holder.activity.forwardList.setAdapter(adapter);
			}
			
			// The height is recomputed after the items change so the view's height matches the new
			// number of rows.
			ListViewHelper.setListViewHeightBasedOnChildren(holder.activity.forwardList);
			
			// Closes the progress dialog that was shown while the fetch ran.
			holder.activity.progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
