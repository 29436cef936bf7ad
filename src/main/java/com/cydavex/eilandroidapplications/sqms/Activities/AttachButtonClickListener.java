/*
 * Builds a picker for any openable file type, wrapped in a chooser, and returns the pick to the
 * given activity.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens a file picker for the add and resolve screens; both handle request code 65 in
 * onActivityResult.
 */
class AttachButtonClickListener implements View.OnClickListener {

	final Activity activity;

	AttachButtonClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try
		{
			Intent target = new Intent(Intent.ACTION_GET_CONTENT);
			target.setType("*/*");
			// CATEGORY_OPENABLE limits the choice to items that can be opened as a stream.
			target.addCategory(Intent.CATEGORY_OPENABLE);
			// Request code 65 is what the receiving screens check.
			activity.startActivityForResult(Intent.createChooser(target, "Select a File to Upload"), 65);
		}
		catch(ActivityNotFoundException e)
		{
			// Thrown when no installed app can handle the request.
			Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
