/*
 * Feeds an ExpandableListView of people. Each BirthdayObject in the list is one group row, with a
 * name, a division/location line, an expand icon and a selection checkbox. Its single child row
 * shows the item returned by getDetails. Both kinds of row reuse inflated views through view
 * holders stored as view tags. Checking a row records its email in selectedIds through
 * SelectionCheckListener, and getSelectedIds turns those keys into the string the OK listener
 * returns. The updatingGroup flag keeps check changes made while binding out of that table.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class BirthdayObjectCustomAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	protected Context context;
	/**
	 * Each element is cast to BirthdayObject, and its list position serves as both group position
	 * and group id.
	 */
	private List birthdays;
	private boolean colorEnabled;
	private int textColor;
	/**
	 * Keys are the email tags of checked rows. SelectionCheckListener stores "" as every value, so
	 * only the keys carry meaning.
	 */
	Hashtable selectedIds = null;
	// Set while a group row is being bound, so programmatic check changes are not recorded
	boolean updatingGroup = false;
	
	BirthdayObjectCustomAdapter(Context context, List birthdays, boolean colorEnabled, int textColor){
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.birthdays = birthdays;
		this.colorEnabled = colorEnabled;
		this.textColor = textColor;
		selectedIds = new Hashtable();
	}
	
	/**
	 * Joins the selected keys as "key;" in Hashtable iteration order, so two selections a@x and
	 * b@y give "a@x;b@y;" or "b@y;a@x;". Returns null, not "", when nothing is selected or the
	 * loop throws.
	 */
	public String getSelectedIds() {
		String strReturn = null;
		
		try {
			StringBuilder strBuilderIDs = new StringBuilder();
		
			if (selectedIds != null && selectedIds.size() > 0) {
				Iterator iListIDs = selectedIds.keySet().iterator();
				while (iListIDs.hasNext()) {
					strBuilderIDs.append((String)iListIDs.next()).append(";");
				}
				strReturn = strBuilderIDs.toString();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
			
		return strReturn;
	}
	
	/**
	 * childPosition is ignored because each group has exactly one child, its details item. An
	 * out-of-range group gives null after the exception is printed.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ConnectItem returnItem = null;
		try
		{
			returnItem = ((BirthdayObject) birthdays.get(groupPosition)).getDetails();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return returnItem;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Reuses the holder on convertView when one is given; otherwise inflates the detail layout and
	 * caches its five TextViews. Any failure is logged, and null is returned instead of a row.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View rowView = null;
		
		try
		{
			BirthdayObjectChildViewHolder viewHolder;
			if (convertView == null)
			{
	    		rowView = inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays, parent, false);
	    		viewHolder = new BirthdayObjectChildViewHolder();
	    		
	    		viewHolder.designation = (TextView) rowView.findViewById(R.id.txtvw_desig_vw_activity_connectlite_utilities_birthdays);
	    		viewHolder.department = (TextView) rowView.findViewById(R.id.txtvw_dept_vw_activity_connectlite_utilities_birthdays);
	    		viewHolder.email = (TextView) rowView.findViewById(R.id.txtvw_email_vw_activity_connectlite_utilities_birthdays);
	    		viewHolder.icom = (TextView) rowView.findViewById(R.id.txtvw_icom_vw_activity_connectlite_utilities_birthdays);
	    		viewHolder.mobileNo = (TextView) rowView.findViewById(R.id.txtvw_mobno_vw_activity_connectlite_utilities_birthdays);
	    		
	    		rowView.setTag(viewHolder);
			}
			else
			{
				rowView = convertView;
				viewHolder = (BirthdayObjectChildViewHolder) rowView.getTag();
			}
			
			ConnectItem detailItem = ((BirthdayObject) birthdays.get(groupPosition)).getDetails();
			viewHolder.designation.setText(detailItem.getDesignation());
			viewHolder.department.setText(detailItem.getDepartment());
			viewHolder.email.setText(detailItem.getEmail());
			viewHolder.icom.setText(detailItem.getIntercom());
			viewHolder.mobileNo.setText(detailItem.getMobile());
			
			// Text colour is applied only when colorEnabled; otherwise the colours already on the
			// views stay.
			if (colorEnabled)
			{
				viewHolder.designation.setTextColor(textColor);
				viewHolder.department.setTextColor(textColor);
				viewHolder.email.setTextColor(textColor);
				viewHolder.icom.setTextColor(textColor);
				viewHolder.mobileNo.setTextColor(textColor);
			}
		}
		catch(Exception ex)
		{
			rowView = null;
			Log.e("BirthdayObjectCustomAdapter-getChildView", ex.toString());
		}
		
		return rowView;
	}

	/**
	 * Fixed at 1 to match getChild, which serves the group's details whatever the child position.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {

		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object returnObj = null;
		
		try
		{
			returnObj = birthdays.get(groupPosition);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return returnObj;
	}

	/**
	 * Returns -1 when size() throws, for instance when the list is null.
	 */
	@Override
	public int getGroupCount() {
		int groupCount = -1;
		
		try
		{
			groupCount = birthdays.size();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return groupCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View rowView = null;
		 
		try
    	{
			// Raised before any setChecked below, so SelectionCheckListener ignores changes made
			// while binding. The finally block lowers it even when binding fails.
			updatingGroup = true;
			EmployeeViewHolder viewHolder;
			if (convertView == null)
			{
	    		rowView = inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays_list_item_search_email, parent, false);
	    		viewHolder = new EmployeeViewHolder();
	    		
	    		viewHolder.name = (TextView) rowView.findViewById(R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item_search_employee);
	    		viewHolder.divisionLocation = (TextView) rowView.findViewById(R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item_search_employee);
	    		viewHolder.icon = (ImageView) rowView.findViewById(R.id.imgvw_activity_connectlite_utilities_birthdays_list_item_search_employee);
	    		viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.chkBx_activity_connectlite_utilities_birthdays_list_item_search_employee);
	    		
	    		rowView.setTag(viewHolder);
			}
			else
			{
				rowView = convertView;
				viewHolder = (EmployeeViewHolder) rowView.getTag();
				// Detaches the listener left from the row this view showed before, so the
				// setChecked calls below cannot fire it.
				viewHolder.checkBox.setOnCheckedChangeListener(null);
			}
			
			BirthdayObject empObject = (BirthdayObject) birthdays.get(groupPosition);
    		
    		viewHolder.name.setText(empObject.getName());
    		viewHolder.divisionLocation.setText(empObject.getDivisionLocation());
    		
    		// Expanded groups get the close icon and a light grey background; collapsed groups get
    		// the show icon and white.
    		if (isExpanded)
    		{
    			viewHolder.icon.setImageResource(R.drawable.list_closedetail_button);
    			rowView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
    		}
    		else
    		{
    			viewHolder.icon.setImageResource(R.drawable.list_showdetail_button);
    			rowView.setBackgroundColor(Color.WHITE);
    		}
    		
    		if (colorEnabled)
    		{
    			viewHolder.name.setTextColor(textColor);
    			viewHolder.divisionLocation.setTextColor(textColor);
    		}
    		
    		// The tag carries the email that SelectionCheckListener uses as the selectedIds key.
    		viewHolder.checkBox.setTag(empObject.getDetails().getEmail());
    		
    		// Only emails containing "@" are selectable. Checked state is read back from
    		// selectedIds, so a row scrolled out and back in keeps its tick.
    		if ((viewHolder.checkBox.getTag() != null) && (viewHolder.checkBox.getTag().toString().contains("@")))
    		{
    			viewHolder.checkBox.setEnabled(true);
    			
    			if (selectedIds.containsKey(viewHolder.checkBox.getTag()))
    				viewHolder.checkBox.setChecked(true);
    			else
    				viewHolder.checkBox.setChecked(false);
    		}
    		else
    		{
    			// Rows without a usable email are unchecked, disabled and greyed. This grey
    			// overrides any textColor applied above.
    			viewHolder.checkBox.setChecked(false);
    			viewHolder.checkBox.setEnabled(false);
    			viewHolder.name.setTextColor(context.getResources().getColor(R.color.text_grey));
    			viewHolder.divisionLocation.setTextColor(context.getResources().getColor(R.color.text_grey));
    		}
    		
    		// Attached last, after the checked state is settled, so only later user toggles reach
    		// it.
    		viewHolder.checkBox.setOnCheckedChangeListener(new SelectionCheckListener(this));   		
    	}
    	catch (Exception e)
    	{
    		Log.e("BirthdayObjectCustomAdapter-getGroupView", e.toString());
    		rowView=null;
    	}
    	finally
    	{
    		updatingGroup = false;
    	}
    	
    	return rowView;
	}

	/**
	 * Ids are plain positions, so they are reported as unstable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
