/*
 * Receives AddQueryTask's outcome on the UI thread and acts on the "RES" code. 'Y' shows a toast
 * and closes the screen, and 'E' shows the "ERR" text in an alert. Any other value shows a failure
 * toast.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddQueryResultHandler extends Handler {
	final AddQueryClickListener listener;
	AddQueryResultHandler(AddQueryClickListener listener)
	{
		this.listener = listener;
	}
	
	public void handleMessage(Message msg) {
		try
		{
			listener.activity.progressDialog.setMessage("Loading....");
			
			Bundle b = msg.getData();
			// A reply without a "RES" key reads as char 0, which falls to the failure branch.
			char result = b.getChar("RES");
			
			if(result == 'Y')
			{
				//Insert successful. Close the screen.
				Toast.makeText(listener.activity,"Query Added Successfully !", Toast.LENGTH_SHORT).show();
				listener.activity.progressDialog.dismiss();
				listener.activity.finish();
			}
			else if(result == 'E')
			{
				//Input validation failed; show the collected messages.
				String msg1 = b.getString("ERR");
				
				AlertDialog dialog = new AlertDialog.Builder(listener.activity)
				.setTitle("Message")
				.setMessage(msg1)
				.setPositiveButton("OK", new DismissDialogListener(this))
				.show();
				// Each branch dismisses the progress dialog that AddQueryClickListener showed.
				listener.activity.progressDialog.dismiss();
			}
			else
			{
				Toast.makeText(listener.activity,"Query could not be added ! Please try again later.", Toast.LENGTH_SHORT).show();
				listener.activity.progressDialog.dismiss();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
