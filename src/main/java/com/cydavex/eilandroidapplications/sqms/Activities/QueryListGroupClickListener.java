package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

/**
 * Toggles the attachment group of the query details screen and resizes the list to show it.
 */
class QueryListGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final AttachmentMessageHandler handler;

	QueryListGroupClickListener(AttachmentMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public boolean onGroupClick(ExpandableListView listView, View v, int groupPosition, long id) {
		try
		{
			if(listView.isGroupExpanded(groupPosition))
				listView.collapseGroup(groupPosition);
			else
				listView.expandGroup(groupPosition);
			ListViewHelper.setListViewHeightBasedOnChildren(listView, handler.activity.getWindowManager().getDefaultDisplay().getWidth());
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
