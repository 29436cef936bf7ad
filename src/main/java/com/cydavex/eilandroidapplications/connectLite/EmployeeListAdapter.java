/*
 * Backs an expandable list of birthday entries. Each group row shows the person's name and
 * division/location with expand and call icons, and the detail row under it shows designation,
 * department, email, intercom and mobile. Group and child both read the BirthdayObject at the
 * group position, and each group has exactly one child. Views are reused through holders kept in
 * each row's tag. The group bind attaches a BirthdayCallClickListener, which uses this adapter's
 * context to start the dialer.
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

public class EmployeeListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so BirthdayCallClickListener can start the dial activity from it.
     */
    protected Context context;


    /**
     * Raw list whose elements are cast to BirthdayObject; it is indexed only by group position.
     */
    private List birthdays;
    private boolean useTextColor;
    private int textColor;

    EmployeeListAdapter(Context context, List birthdays, boolean useTextColor, int textColor) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.birthdays = birthdays;
        this.useTextColor = useTextColor;
        this.textColor = textColor;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has one child, which is the entry's details
        // object.
        return ((BirthdayObject) birthdays.get(groupPosition)).getDetails();

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View rowView = null;

        try {
            BirthdayChildViewHolder holder;

            // The row is inflated and its views looked up only when no child row is recycled;
            // otherwise the tagged holder is reused.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays,
                        parent, false);
                holder = new BirthdayChildViewHolder();

                holder.designationView = (TextView) rowView
                        .findViewById(R.id.txtvw_desig_vw_activity_connectlite_utilities_birthdays);

                holder.departmentView = (TextView) rowView
                        .findViewById(R.id.txtvw_dept_vw_activity_connectlite_utilities_birthdays);

                holder.emailView = (TextView) rowView
                        .findViewById(R.id.txtvw_email_vw_activity_connectlite_utilities_birthdays);

                holder.intercomView = (TextView) rowView
                        .findViewById(R.id.txtvw_icom_vw_activity_connectlite_utilities_birthdays);

                holder.mobileView = (TextView) rowView
                        .findViewById(R.id.txtvw_mobno_vw_activity_connectlite_utilities_birthdays);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (BirthdayChildViewHolder) rowView.getTag();
            }

            // Populate the text
            BirthdayObject birthdayObj = (BirthdayObject) birthdays.get(groupPosition);
            // BirthdayCallClickListener also reads the mobile and intercom numbers to dial.
            ConnectItem details = birthdayObj.getDetails();
            holder.designationView.setText(details.getDesignation());

            holder.departmentView.setText(details.getDepartment());

            holder.emailView.setText(details.getEmail());

            holder.intercomView.setText(details.getIntercom());

            holder.mobileView.setText(details.getMobile());

            // Colour is applied only when enabled; the flag is fixed per adapter, so recycled rows
            // never mix colour settings.
            if (useTextColor) {
                holder.designationView.setTextColor(this.textColor);
                holder.departmentView.setTextColor(this.textColor);
                holder.emailView.setTextColor(this.textColor);
                holder.intercomView.setTextColor(this.textColor);
                holder.mobileView.setTextColor(this.textColor);
            }


        } catch (Exception e) {
            Log.e("BirthdayObjectCustomAdapter-getChildView", e.toString());
            rowView = null;
        }

        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group expands to one detail row, so child position 0 is the only one the list
        // requests.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return birthdays.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count equals the list size, so an empty list shows no rows.
        return birthdays.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {

        View rowView = null;

        try {
            BirthdayGroupViewHolder groupHolder;

            // Same recycling rule as child rows: inflate once, tag the holder, and reuse it
            // whenever convertView is given.
            if (convertView == null) {
                rowView = inflater.inflate(
                        R.layout.vw_activity_connectlite_utilities_birthdays_list_item, parent,
                        false);
                groupHolder = new BirthdayGroupViewHolder();
                groupHolder.employeeNameView = (TextView) rowView
                        .findViewById(
                                R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item);

                groupHolder.divisionLocationView = (TextView) rowView
                        .findViewById(
                                R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item);

                groupHolder.expandIcon = (ImageView) rowView
                        .findViewById(
                                R.id.imgvw_activity_connectlite_utilities_birthdays_list_item);

                groupHolder.callIcon = (ImageView) rowView
                        .findViewById(R.id.imgvw_call_activity_connectlite_utilities_birthdays_list_item);

                rowView.setTag(groupHolder);
            } else {
                rowView = convertView;
                groupHolder = (BirthdayGroupViewHolder) rowView.getTag();
            }

            // Populate the text
            BirthdayObject birthdayObj = (BirthdayObject) birthdays.get(groupPosition);
            groupHolder.employeeNameView.setText(birthdayObj.getName());
            // Name and division/location come from the group entry itself, not from its details
            // object.
            groupHolder.divisionLocationView.setText(birthdayObj.getDivisionLocation());
            // When expanded, the row shows the close icon on light grey; when collapsed, it shows
            // the show-detail icon on white. Both branches are needed because recycled group rows
            // keep their old icon and background.
            if (isExpanded) {
                groupHolder.expandIcon.setImageResource(R.drawable.list_closedetail_button);
                rowView.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
            } else {
                groupHolder.expandIcon.setImageResource(R.drawable.list_showdetail_button);
                rowView.setBackgroundColor(Color.WHITE);
            }
            if (useTextColor) {
                groupHolder.employeeNameView.setTextColor(this.textColor);
                groupHolder.divisionLocationView.setTextColor(this.textColor);
            }

            // A new listener is set on every bind because rows are recycled; keeping the old
            // listener would dial whoever the row showed before.
            groupHolder.callIcon.setOnClickListener(new BirthdayCallClickListener(this,
                    birthdayObj));
        } catch (Exception e) {
            Log.e("BirthdayObjectCustomAdapter-getGroupView", e.toString());
            rowView = null;
        }

        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are plain positions, which shift when the list contents change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive selection and click events.
        return true;
    }
}
