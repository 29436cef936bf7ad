/*
 * Reacts to a category choice by clearing the sub category spinner and fetching the new sub
 * categories on a worker thread. It shows the progress dialog until SubCategoryHandler fills the
 * spinner back in.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;

class SubCategoryListener implements AdapterView.OnItemSelectedListener {

	final AddQueryActivity activity;
	
	SubCategoryListener(AddQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try
		{
			//Load the sub categories of the selected category.
			DropDownObject selItem = (DropDownObject) parent.getItemAtPosition(position);
			
			//Clear existing dropdown so it doesn't keep showing duplicate values.
			((ArrayAdapter<DropDownObject>) activity.subCategorySpinner.getAdapter()).clear();
			
			// The handler is built here on the UI thread so its spinner updates run on that
			// thread.
			SubCategoryHandler handler = new SubCategoryHandler(this);
			Thread t = new Thread(new SubCategoryFetchTask(this, selItem, handler));
			t.start();
			
			activity.progressDialog.show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * When nothing is selected, the sub category spinner is left unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
