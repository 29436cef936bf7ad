/*
 * Feeds inbox messages to a list view and tracks which rows are checked. items is what the list
 * shows, while filteredItems holds the full set that InboxFilter searches; setItems fills both,
 * and a filter result replaces only items. Checked rows are recorded by message id in checkedTags
 * and checkedPositions, with the count kept in a static field shared by every adapter. getView
 * rebuilds each row from these maps under the binding flag, so that CheckChangeListener ignores
 * the checkbox changes it makes.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("rawtypes")
public class InboxAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    protected Context context;
    /**
     * The caller's list object itself, not a copy, so clearing or refilling it here changes the
     * caller's list too.
     */
    private List items;
    /**
     * The full set of rows that InboxFilter matches against; a filter result never changes it.
     */
    List filteredItems;
    private boolean colorize;
    private int textColor;

    /**
     * True while getView sets a checkbox, telling CheckChangeListener to ignore that change.
     */
    boolean binding = false;
    /**
     * Maps message id to list position, stored as a string, for each checked row.
     */
    public HashMap checkedPositions;
    HashMap checkedTags;
    /**
     * Static, so the count is shared by all InboxAdapter instances and survives a new adapter
     * being built.
     */
    static int checkedCount = 0;

    public InboxAdapter(Context _context, List _items, boolean col, int _textColor) {
        this.inflater = LayoutInflater.from(_context);
        this.context = _context;
        this.items = _items;
        this.filteredItems = new ArrayList();
        this.filteredItems.addAll(_items);
        this.colorize = col;
        this.textColor = _textColor;
        this.checkedTags = new HashMap();
        this.checkedPositions = new HashMap();
    }

    /**
     * filteredItems and checkedCount are left as they are.
     */
    public void clearAll() {
        try {
            if(this.items != null)
                this.items.clear();
            if(this.checkedPositions != null)
                this.checkedPositions.clear();
            if(this.checkedTags != null)
                this.checkedTags.clear();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCheckedCount(int val) {
        InboxAdapter.checkedCount = val;
    }

    @SuppressWarnings("unchecked")
    public void setItems(ArrayList newItems) {
        boolean isClear;

        try {
            isClear = false;

            //Clear if not null
            if(this.items != null) {
                this.items.clear();
                isClear = true;
            }

            // Both lists get the new rows, so a later filter searches the same set the list shows.
            if(isClear) {
                this.items.addAll(newItems);
                this.filteredItems.clear();
                this.filteredItems.addAll(newItems);
            }
            else {
                // Only reached when items is null; fresh lists are made, so the elements of
                // newItems are copied and the list itself is not adopted.
                this.items = new ArrayList();
                this.filteredItems = new ArrayList();

                this.items.addAll(newItems);
                this.filteredItems.addAll(newItems);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(List newItems) {
        // Same steps as the ArrayList overload, for callers holding a plain List.
        boolean isClear;

        try {
            isClear = false;

            //Clear if not null
            if(this.items != null) {
                this.items.clear();
                isClear = true;
            }

            if(isClear) {
                this.items.addAll(newItems);
                this.filteredItems.clear();
                this.filteredItems.addAll(newItems);
            }
            else {
                this.items = new ArrayList();
                this.filteredItems = new ArrayList();

                this.items.addAll(newItems);
                this.filteredItems.addAll(newItems);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List getItems() {
        return this.items;
    }

    public void replaceItems(ArrayList items) {
        try {
            // InboxFilter uses this to show a result, so only items changes. When items is null,
            // the given list is adopted as is.
            if(this.items!=null) {
                this.items.clear();
                this.items.addAll(items);
            }
            else {
                this.items = items;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearChecked() {
        try {
            // Leaves checkedCount unchanged.
            this.checkedTags.clear();
            this.checkedPositions.clear();
        }
        catch (Exception e) {
            Log.e("InboxObjectCustomAdapter-clearCheckedHash", e.toString());
        }
    }

    public int getCount() {
        try {
            return items.size();
        }
        catch (Exception e) {
            e.printStackTrace();
            // Returns -1 when items is null and size throws.
            return -1;
        }
    }

    public Object getItem(int position) {
        try {
            return items.get(position);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across filtering.
        return position;
    }

    public Filter getFilter() {
        // A new filter on each call, each reading this adapter's filteredItems.
        return new InboxFilter(this);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Set before anything else so that setChecked below does not count as a user check; it is
        // reset on both the normal and the exception path.
        binding = true;

        try {
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
                // Detaching the recycled row's old listener keeps it from acting for the row it
                // used to show.
                holder.checkBox.setOnCheckedChangeListener(null);
            }
            else {
                holder = null;
                convertView = inflater.inflate(R.layout.activity_eilmaillite_inbox_listitem, parent, false);
            }


            if(holder == null) {
                holder = new ViewHolder();
                holder.from = (TextView) convertView.findViewById(R.id.txtvw_eilMailLite_activityInboxMailItem_from);
                holder.subject = (TextView) convertView.findViewById(R.id.txtvw_eilMailLite_activityInboxMailItem_subject);
                holder.date = (TextView) convertView.findViewById(R.id.txtvw_eilMailLite_activityInboxMailItem_date);
                holder.attachmentIcon = (ImageView) convertView.findViewById(R.id.imgvw_eilMailLite_activityInboxMailItem_attachment);
                holder.inboxOutboxIcon = (ImageView) convertView.findViewById(R.id.imgvw_eilMailLite_activityInboxMailItem_inbox_outbox);
                convertView.setTag(holder);
                holder.unreadIcon = (ImageView)convertView.findViewById(R.id.eilMailLite_activityInboxMailItem_body_side_Unread_Color);
                holder.checkBox = (CheckBox)convertView.findViewById(R.id.eilMailLite_activityInboxMailItem_body_chkbx_inbox_activity);

                convertView.setTag(holder);
            }


            holder.checkBox.setFocusable(false);

            // Rows come from items, the same list getCount sizes.
            final InboxObject item = (InboxObject)items.get(position);

            // Attached before setChecked, so it does fire there, but binding makes it do nothing.
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, item, position));

            String[] toAddresses = item.getToAddresses();
            StringBuilder sb = new StringBuilder();
            if(toAddresses != null && toAddresses.length>0) {
                // The from line shows the to-addresses joined with commas, e.g. [a, b] gives "a,
                // b".
                sb.append(toAddresses[0]);

                for(int i=1;i<toAddresses.length;i++) {
                    sb.append(", "+toAddresses[i]);
                }
            }
            holder.from.setText(sb.toString());
            // A null subject throws here; the catch logs it and returns the partly updated view.
            if(item.getSubject().equals("")) {
                holder.subject.setText("[No Subject]");
            }
            else {
                holder.subject.setText(item.getSubject());
            }
            holder.date.setText(InboxObject.formatShortTime(item.getDate()));

            // The message id tagged on the checkbox is the key CheckChangeListener stores, so
            // check state follows the message, not the recycled view.
            holder.checkBox.setTag(item.getMessageId());

            if(this.checkedTags.containsKey(holder.checkBox.getTag().toString())) {
                holder.checkBox.setChecked(true);
            }
            else {
                holder.checkBox.setChecked(false);
            }

            if(item.hasAttachments()) {
                holder.attachmentIcon.setVisibility(View.VISIBLE);
            }
            else {
                holder.attachmentIcon.setVisibility(View.INVISIBLE);
            }

            if(item.getRead()) {
                holder.unreadIcon.setVisibility(View.INVISIBLE);
                holder.from.setTypeface(null, Typeface.NORMAL);
            }
            else {
                holder.unreadIcon.setVisibility(View.VISIBLE);
                holder.from.setTypeface(null, Typeface.BOLD);
            }

            if(colorize) {
                holder.from.setTextColor(this.textColor);
                holder.subject.setTextColor(this.textColor);
                holder.date.setTextColor(this.textColor);
            }

            // Applied after colorize, so a row where isCcUser is false shows the from line in grey
            // either way.
            if(!item.isCcUser())
                holder.from.setTextColor(context.getResources().getColor(R.color.text_grey));

            if(item.isToUser()) {
                holder.inboxOutboxIcon.setImageResource(R.drawable.outbox);
            }
            else {
                holder.inboxOutboxIcon.setImageResource(R.drawable.inbox);
            }
            // Odd positions get light grey and even ones white, giving alternating stripes.
            if(position%2==1) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
            }
            else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            binding = false;
        }
        catch (Exception e) {
            Log.e("InboxObjectCustomAdapter-getView", e.toString());
            binding = false;
        }

        return convertView;
    }
}
