/*
 * Handles a radio child of the settings list: checking one stores "true" in its option, records
 * its position as the adapter's selected radio, refreshes the QueryListActivity's queries and then
 * unchecks the other buttons in the adapter's radioButtons array; unchecking only stores "false".
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.CompoundButton;

import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.FormField;

class ChildRadioListener implements CompoundButton.OnCheckedChangeListener
{
	private final int groupPosition;
	private final int childPosition;
	final QueryExpandableAdapter adapter;

	ChildRadioListener(QueryExpandableAdapter adapter , int groupPosition, int childPosition)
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
				((FormField)adapter.groups.get(groupPosition)).getOptions()[childPosition].setValue("true");

				adapter.selectedRadio = childPosition;
				((QueryListActivity) adapter.context).refreshQueries();

				// only one radio option stays selected
				for (int i = 0; i < adapter.radioButtons.length; i++)
				{
					// Each setChecked(false) fires that button's own listener, which stores
					// "false" in its option, so only the chosen option keeps "true".
					if (i != childPosition)
						adapter.radioButtons[i].setChecked(false);
				}

			} else
			{
				((FormField) adapter.groups.get(groupPosition)).getOptions()[childPosition].setValue("false");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
