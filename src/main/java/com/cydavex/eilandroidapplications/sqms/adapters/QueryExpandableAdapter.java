/*
 * Builds an expandable settings list in which each group is a FormField and each child one of its
 * options, shown as a checkbox, a radio button or plain text according to the field's input type.
 * Checkbox and radio rows get ChildCheckListener or ChildRadioListener, which store "true" or
 * "false" in the option, update this adapter's check flags and selected radio index, and ask the
 * QueryListActivity given as context to refresh; the public getters expose that state. Errors in
 * the view, count and group or child object methods are printed and turned into null or -1.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.FormField;
import com.cydavex.eilandroidapplications.sqms.Objects.InputType;

import java.util.ArrayList;

public class QueryExpandableAdapter extends BaseExpandableListAdapter
{

	/**
	 * Index of the last checked radio child, or -1 until one is checked; read through
	 * getSelectedRadio.
	 */
	int selectedRadio;
	Context context;
	/**
	 * Raw list expected to hold FormField objects; each element is cast to FormField on use.
	 */
	ArrayList groups;
	/**
	 * Flags for checkbox child positions 0, 1 and 2; they start true and are updated by
	 * ChildCheckListener.
	 */
	boolean firstChecked;
	boolean secondChecked;
	boolean thirdChecked;

	/**
	 * Last radio button drawn at each child position 0 to 2, shared by all radio groups;
	 * ChildRadioListener unchecks the others through it, and positions past 2 fall outside it.
	 */
	RadioButton[] radioButtons = new RadioButton[3];

	public QueryExpandableAdapter(Context context, ArrayList groups)
	{

		this.context = context;
		this.groups = groups;

		firstChecked = true;
		secondChecked = true;
		thirdChecked = true;

		selectedRadio = -1;
	}

	public boolean isFirstChecked()
	{
		return firstChecked;
	}

	public boolean isSecondChecked()
	{
		return secondChecked;
	}

	public boolean isThirdChecked()
	{
		return thirdChecked;
	}
	
	public int getSelectedRadio()
	{
		return selectedRadio;
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		try
		{
			// Returns the option object itself, or null on any error such as an out-of-range
			// position.
			return ((FormField) groups.get(groupPosition)).getOptions()[childPosition];
		} catch (Exception e)
		{
			e.printStackTrace();

			return null;
		}

	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	/**
	 * For checkbox, radio and text groups this inflates a fresh row on every call rather than
	 * reusing convertView, choosing the layout from the group's input type; the holder is never
	 * stored as a tag.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{

		try
		{
			ChildViewHolder childViewHolder = null;

			if (((FormField) groups.get(groupPosition)).getType().equals(InputType.CHECKBOX))
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.chkbx_querrylist_expandablesettings, parent, false);

				childViewHolder = new ChildViewHolder();
				childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check1);
				childViewHolder.radioButton = null;

				childViewHolder.checkBox.setText(((FormField) groups.get(groupPosition)).getOptions()[childPosition].getText());

				if (((FormField) groups.get(groupPosition)).getType().equals(InputType.CHECKBOX) || ((FormField) groups.get(groupPosition)).getType().equals(InputType.RADIO))
				{
					// An option counts as checked only when its value equals "true"; any other
					// value leaves the box unchecked.
					if (((FormField) groups.get(groupPosition)).getOptions()[childPosition].getValue().equals("true"))
					{
						childViewHolder.checkBox.setChecked(true);

					} else
					{
						childViewHolder.checkBox.setChecked(false);
					}
				}

			} else if (((FormField) groups.get(groupPosition)).getType().equals(InputType.RADIO))
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.radio_sq_settings, parent, false);

				childViewHolder = new ChildViewHolder();

				childViewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton0);

				// Recorded before its state is set so ChildRadioListener can later uncheck this
				// button when a sibling is chosen.
				radioButtons[childPosition] = childViewHolder.radioButton;

				childViewHolder.checkBox = null;

				if (((FormField) groups.get(groupPosition)).getType().equals(InputType.RADIO))
				{
					childViewHolder.radioButton.setText(((FormField) groups.get(groupPosition)).getOptions()[childPosition].getText());
				} else if (((FormField) groups.get(groupPosition)).getType().equals(InputType.CHECKBOX))
				{
					childViewHolder.checkBox.setText(((FormField) groups.get(groupPosition)).getOptions()[childPosition].getText());
				}

				if (((FormField) groups.get(groupPosition)).getType().equals(InputType.CHECKBOX) || ((FormField) groups.get(groupPosition)).getType().equals(InputType.RADIO))
				{
					if (((FormField) groups.get(groupPosition)).getOptions()[childPosition].getValue().equals("true"))
					{
						childViewHolder.radioButton.setChecked(true);
						radioButtons[childPosition].setChecked(true);
					} else
					{
						childViewHolder.radioButton.setChecked(false);
						radioButtons[childPosition].setChecked(false);
					}
				}

			}
			else if (((FormField) groups.get(groupPosition)).getType().equals(InputType.TEXTVIEW))
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.sq_update_querrylist_settings, parent, false);

				childViewHolder = new ChildViewHolder();
				childViewHolder.textView = (TextView) convertView.findViewById(R.id.lblListItem);

				childViewHolder.radioButton = null;
				childViewHolder.checkBox = null;

				if (((FormField) groups.get(groupPosition)).getType().equals(InputType.TEXTVIEW))
					childViewHolder.textView.setText(((FormField) groups.get(groupPosition)).getOptions()[childPosition].getText());
			}

			// Listeners are attached only after the checked state is set, so filling in a row does
			// not write back to the options or trigger a refresh.
			if (childViewHolder.checkBox != null)
			{
				childViewHolder.checkBox.setOnCheckedChangeListener(new ChildCheckListener(this, groupPosition, childPosition));
			}

			if (childViewHolder.radioButton != null)
			{
				childViewHolder.radioButton.setOnCheckedChangeListener(new ChildRadioListener(this, groupPosition, childPosition));
			}

			// A 20-pixel bottom padding spaces the child rows.
			convertView.setPadding(0, 0, 0, 20);
		} catch (Exception e)
		{
			e.printStackTrace();

			return null;
		}

		return convertView;

	}

	@Override
	@SuppressWarnings("unchecked")
	public int getChildrenCount(int groupPosition)
	{

		try
		{
			// The number of children equals the option array length; -1 is returned if the group
			// cannot be read.
			return ((FormField) groups.get(groupPosition)).getOptions().length;
		} catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}

	}

	@Override
	public Object getGroup(int groupPosition)
	{

		try
		{
			return groups.get(groupPosition);
		} catch (Exception e)
		{
			e.printStackTrace();

			return null;
		}

	}

	@Override
	public int getGroupCount()
	{

		try
		{
			return groups.size();
		} catch (Exception e)
		{
			e.printStackTrace();

			return -1;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		try
		{
			String headerTitle = ((FormField) groups.get(groupPosition)).getLabel();

			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so layout parameters declared on the header layout's root
			// are not applied.
			convertView = infalInflater.inflate(R.layout.sq_querrylist_setting_grphdr, null);

			TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
			lblListHeader.setTypeface(null, Typeface.BOLD);
			lblListHeader.setText(headerTitle);

			ImageView imageView = (ImageView) convertView.findViewById(R.id.header_icon);

			// The label is compared with == against four literals, each selecting its own icon;
			// with no match the layout's own image is kept.
			if (((FormField) groups.get(groupPosition)).getLabel() == "Filter")
			{
				imageView.setImageResource(R.drawable.btn_filter);
			}
			if (((FormField) groups.get(groupPosition)).getLabel() == "Sort")
			{
				imageView.setImageResource(R.drawable.btn_sort);
			}
			if (((FormField) groups.get(groupPosition)).getLabel() == "Notifications")
			{
				imageView.setImageResource(R.drawable.btn_notification);
			}
			if (((FormField) groups.get(groupPosition)).getLabel() == "Update")
			{
				imageView.setImageResource(R.drawable.btn_update);
			}
		} catch (Exception e)
		{
			e.printStackTrace();

			return null;
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids come from positions, so they are not stable across data changes.
		return false;
	}

}
