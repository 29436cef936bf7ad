/*
 * Only afterTextChanged acts; the other two callbacks are empty. Text typed before the list has an
 * adapter is not lost, as populateArrayAdapter applies it when rows arrive.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.cydavex.eilandroidapplications.sqms.adapters.QueryListAdapter;

/**
 * Filters the query list by the text typed in the search box.
 */
class QuerySearchWatcher implements TextWatcher {

	final QueryListActivity activity;

	QuerySearchWatcher(QueryListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try
		{
			// No adapter exists until the first list load.
			if(activity.queryListView.getAdapter() != null)
				((QueryListAdapter) activity.queryListView.getAdapter()).getFilter().filter(s.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int arg3) {
	}
}
