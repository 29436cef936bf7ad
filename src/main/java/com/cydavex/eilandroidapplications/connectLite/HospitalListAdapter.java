/*
 * Binds hospital rows for an expandable list, reusing inflated rows through holder objects stored
 * in each view's tag. getGroupView gives each bound call icon a new DialClickListener for that
 * row's hospital. That listener starts the dialer through this adapter's context field, so context
 * must stay a usable Context while the list is shown. Binding failures are logged and the row view
 * comes back null.
 */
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
 * Expandable list of NominatedHospitalObject items. Each group row shows the name and type with a
 * call icon, and its single child row shows the getRegion() details.
 */
public class HospitalListAdapter extends BaseExpandableListAdapter {
    /**
     * DialClickListener reads this field to start the dial intent.
     */
    protected Context context;

    private LayoutInflater inflater;
    /**
     * Elements are cast to NominatedHospitalObject on every read.
     */
    private List items;
    private boolean highlighted;
    private int highlightColor;

    HospitalListAdapter(final Context context, final List items, final boolean highlighted, final int highlightColor) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.highlighted = highlighted;
        this.highlightColor = highlightColor;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        HospitalContactInfo info = null;
        try {
            info = ((NominatedHospitalObject)items.get(groupPosition)).getRegion();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        NominatedHospitalViewHolder holder = null;
        try {
            // Views are inflated and cached only for a new row; recycled rows reuse the holder
            // from their tag.
            if (convertView == null) {
                view = inflater.inflate(R.layout.vw_activity_connectlite_utilities_hospitals, parent, false);

                holder = new NominatedHospitalViewHolder();
                holder.address = (TextView)view.findViewById(R.id.txtvw_add_vw_activity_connectlite_utilities_hospitals);
                holder.phone = (TextView)view.findViewById(R.id.txtvw_phnno_vw_activity_connectlite_utilities_hospitals);

                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (NominatedHospitalViewHolder) view.getTag();
            }

            NominatedHospitalObject hospitalObject = (NominatedHospitalObject)items.get(groupPosition);

            // A null getRegion() throws here, and the catch returns a null view.
            HospitalContactInfo details = hospitalObject.getRegion();
            holder.address.setText(details.getAddress());
            holder.phone.setText(details.getPhone());

            // The highlight color replaces the text color only when highlighted is set.
            if (highlighted) {
                holder.address.setTextColor(highlightColor);
                holder.phone.setTextColor(highlightColor);
            }
        }
        catch (Exception e) {
            view = null;
            Log.e("NominatedHospitalObjectCustomAdapter-getChildView", e.toString());
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each hospital has one contact-details row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            return items.get(groupPosition);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int getGroupCount() {
        int count = -1;

        try {
            count = items.size();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as IDs, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;
        NominatedHospitalGroupHolder holder = null;
        try {
            if (convertView == null) {
                // Reuses the birthdays list-item layout; here its location field shows the
                // hospital type.
                view = inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays_list_item, parent, false);

                holder = new NominatedHospitalGroupHolder();

                holder.name = (TextView)view.findViewById(R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item);
                holder.location = (TextView)view.findViewById(R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item);

                holder.arrow = (ImageView)view.findViewById(R.id.imgvw_activity_connectlite_utilities_birthdays_list_item);
                holder.callIcon = (ImageView)view.findViewById(R.id.imgvw_call_activity_connectlite_utilities_birthdays_list_item);

                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (NominatedHospitalGroupHolder)view.getTag();
            }

            final NominatedHospitalObject hospitalObject = (NominatedHospitalObject)items.get(groupPosition);
            holder.name.setText(hospitalObject.getName());
            holder.location.setText(hospitalObject.getType());

            // Expanded groups show the close-detail arrow on light grey, and collapsed ones show
            // the show-detail arrow on white.
            if (isExpanded) {
                holder.arrow.setImageResource(R.drawable.list_closedetail_button);
                view.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
            }
            else {
                holder.arrow.setImageResource(R.drawable.list_showdetail_button);
                view.setBackgroundColor(Color.WHITE);
            }

            if (highlighted) {
                holder.name.setTextColor(highlightColor);
                holder.location.setTextColor(highlightColor);
            }

            // A new listener is set on every bind, so a recycled row's icon dials the hospital now
            // shown in that row.
            holder.callIcon.setOnClickListener(new DialClickListener(this, hospitalObject));
        }
        catch (Exception e) {
            view = null;
            Log.e("NominatedHospitalObjectCustomAdapter-getGroupView", e.toString());
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not react to selection; calls start from the group's call icon.
        return false;
    }
}
