/*
 * Backs an expandable list of BirthdayObject results in which each group row has a checkbox for
 * picking that person's email, and its one child row shows the person's ConnectItem details.
 * getGroupView sets each checkbox from selectedEmails and then attaches an
 * EmailCheckChangeListener, which writes later ticks back into selectedEmails. suppressListener is
 * true only while getGroupView runs, so binding does not count as user input. getSelectedEmails
 * joins the chosen addresses for the caller. Rows are recycled through holder objects kept in each
 * view's tag.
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
import java.util.Set;

public class EmailResultAdapter extends BaseExpandableListAdapter {
    protected Context context;

    private LayoutInflater inflater;
    /**
     * Elements are cast to BirthdayObject on every read, so any other element type makes the
     * binding methods fail and return null.
     */
    private List items;
    /**
     * When true, every bound text view is recolored with highlightColor, a packed ARGB color int.
     */
    private boolean highlighted;
    private int highlightColor;

    /**
     * Selected addresses are stored as keys and their values are ignored; EmailCheckChangeListener
     * adds and removes keys here.
     */
    Hashtable selectedEmails = null;
    // set while a group view is being bound, so checkbox changes made by binding are ignored
    boolean suppressListener = false;

    EmailResultAdapter(final Context context, final List items, final boolean highlighted, final int highlightColor) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.highlighted = highlighted;
        this.highlightColor = highlightColor;

        selectedEmails = new Hashtable();
    }

    public String getSelectedEmails() {
        try {
            final StringBuilder emails = new StringBuilder();
            if (selectedEmails != null && selectedEmails.size() > 0) {
                Set selected = selectedEmails.keySet();
                Iterator iterator = selected.iterator();
                String temp = null;
                while (iterator.hasNext()) {
                    temp = (String)iterator.next();
                    emails.append(temp);
                    emails.append(";");
                }

                return emails.toString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ConnectItem item = null;
        try {
            item = ((BirthdayObject)items.get(groupPosition)).getDetails();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this is 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        EmailResultChildViewHolder holder = null;
        try {
            // Views are inflated and cached only for a new row; a recycled convertView already
            // carries its holder in its tag.
            if (convertView == null) {
                view = inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays, parent, false);

                holder = new EmailResultChildViewHolder();
                holder.designation = (TextView)view.findViewById(R.id.txtvw_desig_vw_activity_connectlite_utilities_birthdays);
                holder.department = (TextView)view.findViewById(R.id.txtvw_dept_vw_activity_connectlite_utilities_birthdays);
                holder.email = (TextView)view.findViewById(R.id.txtvw_email_vw_activity_connectlite_utilities_birthdays);
                holder.extension = (TextView)view.findViewById(R.id.txtvw_icom_vw_activity_connectlite_utilities_birthdays);
                holder.mobile = (TextView)view.findViewById(R.id.txtvw_mobno_vw_activity_connectlite_utilities_birthdays);

                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (EmailResultChildViewHolder) view.getTag();
            }

            // Text is bound on both paths, so a recycled row never keeps the previous person's
            // data.
            final ConnectItem item = ((BirthdayObject)items.get(groupPosition)).getDetails();
            holder.designation.setText(item.getDesignation());
            holder.department.setText(item.getDepartment());
            holder.email.setText(item.getEmail());
            holder.extension.setText(item.getIntercom());
            holder.mobile.setText(item.getMobile());

            if (highlighted) {
                holder.designation.setTextColor(highlightColor);
                holder.department.setTextColor(highlightColor);
                holder.email.setTextColor(highlightColor);
                holder.extension.setTextColor(highlightColor);
                holder.mobile.setTextColor(highlightColor);
            }
        }
        catch (Exception e) {
            // On any failure, null is handed back to the list view.
            view = null;
            Log.e("BirthdayObjectCustomAdapter-getChildView", e.toString());
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each result has exactly one detail row.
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
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;
        EmailSearchGroupHolder holder = null;
        try {
            // Set before any checkbox is touched and cleared in finally, so even an exception
            // cannot leave later user taps ignored.
            suppressListener = true;
            if (convertView == null) {
                view = inflater.inflate(R.layout.vw_activity_connectlite_utilities_birthdays_list_item_search_email, parent, false);

                holder = new EmailSearchGroupHolder();

                holder.name = (TextView)view
                        .findViewById(R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item_search_employee);
                holder.location = (TextView)view
                        .findViewById(R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item_search_employee);

                holder.arrow = (ImageView)view.findViewById(R.id.imgvw_activity_connectlite_utilities_birthdays_list_item_search_employee);
                holder.checkBox = (CheckBox)view.findViewById(R.id.chkBx_activity_connectlite_utilities_birthdays_list_item_search_employee);

                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (EmailSearchGroupHolder)view.getTag();
                // The old row's listener is detached before setChecked below so it cannot fire for
                // the new data; suppressListener also guards this case.
                holder.checkBox.setOnCheckedChangeListener(null);
            }

            final BirthdayObject birthday = (BirthdayObject)items.get(groupPosition);
            holder.name.setText(birthday.getName());
            holder.location.setText(birthday.getDivisionLocation());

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

            // The email becomes the checkbox tag, which EmailCheckChangeListener uses as the
            // selectedEmails key.
            holder.checkBox.setTag(birthday.getDetails().getEmail());

            // Only a tag containing "@" counts as an address: the box is enabled and ticked if the
            // address is already selected, for example when scrolling back to the row. Otherwise
            // the box is unticked and disabled, and the text is greyed, overriding any highlight
            // color set above.
            if (holder.checkBox.getTag() != null && holder.checkBox.getTag().toString().contains("@")) {
                holder.checkBox.setEnabled(true);

                if (selectedEmails.containsKey(holder.checkBox.getTag())) {
                    holder.checkBox.setChecked(true);
                }
                else {
                    holder.checkBox.setChecked(false);
                }
            }
            else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setEnabled(false);
                holder.name.setTextColor(context.getResources().getColor(R.color.text_grey));
                holder.location.setTextColor(context.getResources().getColor(R.color.text_grey));
            }

            // A fresh listener is attached only after binding, so only later taps change
            // selectedEmails.
            holder.checkBox.setOnCheckedChangeListener(new EmailCheckChangeListener(this));
        }
        catch (Exception e) {
            Log.e("BirthdayObjectCustomAdapter-getGroupView", e.toString());
            // Returns straight away, but finally still clears suppressListener.
            return null;
        }
        finally {
            suppressListener = false;
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
