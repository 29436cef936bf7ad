package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;

import java.util.ArrayList;

/**
 * Fills the category spinner from the "CAT" list, with a placeholder entry first.
 */
class AddQueryCategoryHandler extends Handler {

	final AddQueryActivity activity;

	AddQueryCategoryHandler(AddQueryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try
		{
			Bundle b = msg.getData();
			// This is null when the message carries no "CAT" list, and the spinner then holds only
			// the placeholder.
			ArrayList<DropDownObject> objects = b.getParcelableArrayList("CAT");
			if(objects == null)
				objects = new ArrayList<DropDownObject>();
			// The placeholder's id holds "Select", which AddQueryTask treats as no category chosen.
			objects.add(0, new DropDownObject("Select Category", "Select Category"));

			// The spinner shows each DropDownObject by its toString.
			ArrayAdapter<DropDownObject> adapter = new ArrayAdapter<DropDownObject>(activity, android.R.layout.simple_spinner_item, objects);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.categorySpinner.setAdapter(adapter);
			// The dialog closes only on success. After an exception it stays open.
			activity.progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
