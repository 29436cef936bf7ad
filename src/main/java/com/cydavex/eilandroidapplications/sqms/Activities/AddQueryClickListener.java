/*
 * Starts a query submission when the add button is pressed. It pairs an AddQueryTask with an
 * AddQueryResultHandler, runs the task on a new thread and shows the progress dialog, which the
 * handler later dismisses.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;

class AddQueryClickListener implements View.OnClickListener {

	final AddQueryActivity activity;
	
	AddQueryClickListener(AddQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try
		{
			//Validate and submit the query on a background thread.
			AddQueryResultHandler handler = new AddQueryResultHandler(this);
			AddQueryTask task = new AddQueryTask(this, handler);
			Thread t = new Thread(task);
			t.start();
			activity.progressDialog.setMessage("Adding Query....");
			activity.progressDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
