/*
 * Applies ForwardQueryTask's "RES" code on the UI thread. 'Y' reports success, sets RESULT_OK and
 * closes the screen, and 'E' shows the "ERR" text in an alert. Anything else shows a failure
 * toast.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForwardResultHandler extends Handler {

	final ForwardQueryActivity activity;
	
	ForwardResultHandler(ForwardQueryActivity activity)
	{
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		try
		{
			activity.progressDialog.setMessage("Loading....");
			
			Bundle b = msg.getData();
			// A missing code reads as char 0 and lands in the failure branch.
			char result = b.getChar("RES");
			
			if(result == 'Y')
			{
				//Forward successful. Return the result and close the screen.
				Toast.makeText(activity,"Query Forwarded Successfully !", Toast.LENGTH_SHORT).show();
				activity.progressDialog.dismiss();
				// RESULT_OK is set before finish so the screen that started this one receives it.
				// The other outcomes leave the result unset.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			else if(result == 'E')
			{
				//Input validation failed; show the collected messages.
				String msg1 = b.getString("ERR");
				
				AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Message")
				.setMessage(msg1)
				.setPositiveButton("OK", new ForwardDismissListener(this))
				.show();
				activity.progressDialog.dismiss();
			}
			else
			{
				Toast.makeText(activity,"Query could not be forwarded ! Please try again later.", Toast.LENGTH_SHORT).show();
				activity.progressDialog.dismiss();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
