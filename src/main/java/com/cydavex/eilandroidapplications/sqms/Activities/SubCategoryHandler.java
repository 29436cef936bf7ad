/*
 * Fills the sub category spinner on the UI thread with the list from SubCategoryFetchTask, putting
 * a placeholder first. It then refreshes the spinner and closes the progress dialog. Items are
 * appended to the existing adapter, which relies on SubCategoryListener having cleared it before
 * the fetch.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;

import java.util.ArrayList;

class SubCategoryHandler extends Handler {

	final SubCategoryListener listener;
	
	SubCategoryHandler(SubCategoryListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try
		{
			Bundle b = msg.getData();
			ArrayList<DropDownObject> objects = b.getParcelableArrayList("SCAT");
			// A missing list becomes an empty one, so the spinner still shows the placeholder.
			if(objects == null)
				objects = new ArrayList<DropDownObject>();
			// The placeholder's id holds "Select", which AddQueryTask treats as no sub category
			// chosen.
			objects.add(0, new DropDownObject("Select Sub Category","Select Sub Category"));
			
			for(DropDownObject obj : objects)
			{
				((ArrayAdapter<DropDownObject>) listener.activity.subCategorySpinner.getAdapter()).add(obj);
			}
			
			((ArrayAdapter<DropDownObject>) listener.activity.subCategorySpinner.getAdapter()).setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((ArrayAdapter<DropDownObject>) listener.activity.subCategorySpinner.getAdapter()).notifyDataSetChanged();
			listener.activity.progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
