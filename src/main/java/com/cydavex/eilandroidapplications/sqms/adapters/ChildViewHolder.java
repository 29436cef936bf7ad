/*
 * Holds one child row's control; only the field matching the group's input type is set.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

class ChildViewHolder
{
	CheckBox checkBox;
	RadioButton radioButton;
	TextView textView;

	ChildViewHolder()
	{
		checkBox = null;
		textView = null;
	}
}
