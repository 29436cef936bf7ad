package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

/**
 * Each group is an EmergencyContactsObject, and each group has exactly one child row that shows
 * its EmergencyContactInfo.
 */
public class EmergencyContactExpandableAdapter extends BaseExpandableListAdapter {
	
	 private LayoutInflater inflater;
	 protected Context context;
	 private List items;
	 private boolean colorText;
	 private int textColor;
	     
	 EmergencyContactExpandableAdapter(Context context, List items, boolean colorText, int textColor) {
	     inflater = LayoutInflater.from(context);
	     this.context = context;
	     this.items = items;
	     this.colorText = colorText;
	     this.textColor = textColor;
	 }
	
	@Override
	public Object getChild(int parent, int child) {
		Object item = null;
		try
		{
			// The child index is ignored, since the only child of a group is its details. Returns
			// null on error.
			item = ((EmergencyContactsObject)this.items.get(parent)).getDetails();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return item;
	}
	
	@Override
	public long getChildId(int parent, int child) {
		// Always 0 in practice, because every group has exactly one child.
		return child;
	}
	
	@Override
	public View getChildView(int parent, int child, boolean isLastChild, View convertView, ViewGroup group) {

	    View view = null;
	    
	    try
	    {
		    // A ViewHolder keeps references to children views to avoid unneccessary calls
		    // to findViewById() on each row.
		    EmergencyChildViewHolder holder;
		    
		    // When convertView is not null, we can reuse it directly, there is no need
		    // to re-inflate it. We only inflate a new View when the convertView supplied
		    // by ListView is null.
		    if (convertView == null) {
		    	// The view holder must stay a separate class from the group holder, because child
		    	// and group rows use different layouts.
		    	view = this.inflater.inflate(R.layout.vw_activity_connectlite_utilities_emergency, group, false);
		
		        // Creates a ViewHolder and store references to the children views
		        // we want to bind data to.
		        holder = new EmergencyChildViewHolder();
		        holder.designationView = (TextView) view.findViewById(R.id.txtvw_desig_vw_activity_connectlite_utilities_emergency);
		        holder.intercomView = (TextView) view.findViewById(R.id.txtvw_icom_vw_activity_connectlite_utilities_emergency);
		        holder.mobileView = (TextView) view.findViewById(R.id.txtvw_mobno_vw_activity_connectlite_utilities_emergency);
		
		        view.setTag(holder);
		    } else {
		        // Get the ViewHolder back to get fast access to the TextViews.
		        holder = (EmergencyChildViewHolder) convertView.getTag();
		        view = convertView;
		    }
		
		    // Bind the data efficiently with the holder.
		    EmergencyContactInfo data = ((EmergencyContactsObject)this.items.get(parent)).getDetails();
		
		    holder.designationView.setText(data.getDesignation());
		    holder.intercomView.setText(data.getIntercom());
		    holder.mobileView.setText(data.getMobileNumber());
		    
		    if(colorText)
		    {
		    	holder.designationView.setTextColor(this.textColor);
		    	holder.intercomView.setTextColor(this.textColor);
		    	holder.mobileView.setTextColor(this.textColor);
		    }
	    }
	    catch (Exception ex)
	    {
	    	// On any error the child row comes back as null.
	    	view = null;
			Log.e("EmergencyContactObjectCustomAdapter-getChildView", ex.toString());
	    }
	    
		return view;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// Fixed at one child, the details row; getChild and getChildView depend on this.
		return 1;
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		// Unlike getChild, this has no catch, so an out-of-range position throws.
		return this.items.get(groupPosition);
	}
	
	@Override
	public int getGroupCount() {
		return this.items.size();
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

	    View view = null;
	    
	    try
	    {
		    // A ViewHolder keeps references to children views to avoid unneccessary calls
		    // to findViewById() on each row.
		    EmergencyGroupViewHolder holder;
		    
		    // When convertView is not null, we can reuse it directly, there is no need
		    // to re-inflate it. We only inflate a new View when the convertView supplied
		    // by ListView is null.
		    if (convertView == null) {
		    	// Group rows reuse the birthday list row layout and its name and division fields.
		    	view = this.inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays_list_item, parent, false);
		
		        // Creates a ViewHolder and store references to the children views
		        // we want to bind data to.
		        holder = new EmergencyGroupViewHolder();
		        holder.nameView = (TextView) view.findViewById(R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item);
		        holder.divisionView = (TextView) view.findViewById(R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item);
		        holder.iconView = (ImageView) view.findViewById(R.id.imgvw_activity_connectlite_utilities_birthdays_list_item);
		
		        view.setTag(holder);
		    } else {
		        // Get the ViewHolder back to get fast access to the TextViews.
		        holder = (EmergencyGroupViewHolder) convertView.getTag();
		        view = convertView;
		    }
		
		    // Bind the data efficiently with the holder.
		    EmergencyContactsObject data = (EmergencyContactsObject)items.get(groupPosition);
		
		    holder.nameView.setText(data.getName());
		    holder.divisionView.setText(data.getPurpose());
		    
		    // Expanded groups get the close icon and a grey background, and collapsed groups get
		    // the detail icon and white. Both branches always set both values so a recycled row
		    // does not show the other state.
		    if(isExpanded)
		    {
		    	holder.iconView.setImageResource(R.drawable.list_closedetail_button);
		    	view.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
		    }
		    else
		    {
		    	holder.iconView.setImageResource(R.drawable.list_showdetail_button);
		    	view.setBackgroundColor(Color.WHITE);
		    }
		    
		    if(colorText)
		    {
		    	holder.nameView.setTextColor(this.textColor);
		    	holder.divisionView.setTextColor(this.textColor);
		    }
	    }
	    catch (Exception ex)
	    {
	    	// On any error the group row comes back as null.
	    	view = null;
			Log.e("EmergencyContactObjectCustomAdapter-getGroupView", ex.toString());
	    }
	    
		return view;
	}
	
	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are not stable across data changes.
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Detail rows cannot be selected, so tapping one does nothing.
		return false;
	}
}
