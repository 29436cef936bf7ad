/*
 * Reacts to a checkbox child of the settings list being toggled: it stores "true" or "false" as
 * the value of the matching option of the group's FormField, copies the state of child positions 0
 * to 2 into the adapter's check flags, then asks the QueryListActivity held as the adapter's
 * context to refresh its queries. Any error, such as a context that is not that activity, is
 * printed and not rethrown.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.CompoundButton;

import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.FormField;

class ChildCheckListener implements CompoundButton.OnCheckedChangeListener
{
	private final int groupPosition;
	private final int childPosition;
	final QueryExpandableAdapter adapter;

	ChildCheckListener(QueryExpandableAdapter adapter , int groupPosition, int childPosition)
	{
		this.adapter = adapter ;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		try
		{
			if (isChecked)
			{
				((FormField) adapter.groups.get(groupPosition)).getOptions()[childPosition].setValue("true");

				// Positions beyond 2 change only the option value, not a flag.
				if (childPosition == 0)
					adapter.firstChecked = true;
				else if (childPosition == 1)
					adapter.secondChecked = true;
				else if (childPosition == 2)
					adapter.thirdChecked = true;

			} else
			{
				((FormField) adapter.groups.get(groupPosition)).getOptions()[childPosition].setValue("false");

				if (childPosition == 0)
					adapter.firstChecked = false;
				else if (childPosition == 1)
					adapter.secondChecked = false;
				else if (childPosition == 2)
					adapter.thirdChecked = false;
			}

			((QueryListActivity) adapter.context).refreshQueries();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
