/*
 * Toggles the group itself, then re-measures the list at the display width so its height fits the
 * rows now shown.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

/**
 * Toggles a group of a query details list and resizes the list to show it.
 */
class QueryDetailsGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final QueryDetailsActivity activity;

	QueryDetailsGroupClickListener(QueryDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView listView, View v, int groupPosition, long id) {
		try
		{
			if(listView.isGroupExpanded(groupPosition))
				listView.collapseGroup(groupPosition);
			else
				listView.expandGroup(groupPosition);
			ListViewHelper.setListViewHeightBasedOnChildren(listView, activity.getWindowManager().getDefaultDisplay().getWidth());
			// true marks the click as handled, so the list does not toggle the group a second
			// time.
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// false lets the list apply its default expand or collapse.
			return false;
		}
	}
}
