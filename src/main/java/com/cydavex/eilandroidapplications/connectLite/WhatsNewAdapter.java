/*
 * Shows news items in a list view, one row per item, with its title and, in the second text view,
 * its description. Rows reuse holders kept in their tags, with an optional fixed text colour and
 * optional light-grey shading of odd rows. WhatsNewItemClickListener reads items back through
 * getItem.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class WhatsNewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    protected Context context;


    /**
     * Raw list; elements are cast to WhatsNewObject at bind time and by the item click listener.
     */
    private List items;
    private boolean useTextColor;
    private int textColor;

    private boolean alternateRows;

    WhatsNewAdapter(Context context, List items, boolean useTextColor, int textColor,
            boolean alternateRows) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.useTextColor = useTextColor;
        this.textColor = textColor;
        this.alternateRows = alternateRows;
    }

    @Override
    public int getCount() {
        // -1 is returned only if size() throws, for example on a null list.
        int count = -1;
        try {
            count = items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    @Override
    public Object getItem(int pos) {
        // Returns null on an out-of-range position, printing the stack trace instead of throwing;
        // the click listener casts this result.
        Object obj = null;
        try {
            obj = items.get(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        try {
            WhatsNewViewHolder holder;

            // The row is inflated and its two text views looked up only when no row is recycled.
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.activity_connectlite_whatsnew_list_item, parent,
                        false);
                holder = new WhatsNewViewHolder();

                holder.titleView = (TextView) rowView
                        .findViewById(R.id.txtvw_title_activity_connectlite_whatsnew_list_item);


                holder.dateView = (TextView) rowView
                        .findViewById(R.id.txtvw_date_activity_connectlite_whatsnew_list_item);

                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (WhatsNewViewHolder) rowView.getTag();
            }

            // Populate the text
            WhatsNewObject obj = (WhatsNewObject) items.get(position);
            holder.titleView.setText(obj.getTitle());

            holder.dateView.setText(obj.getDescription());

            // Text colour is set only when enabled, and the flag never changes, so recycled rows
            // stay consistent.
            if (useTextColor) {
                holder.titleView.setTextColor(this.textColor);
                holder.dateView.setTextColor(this.textColor);
            }

            // Both colours are set because recycled rows keep their old background; with
            // alternateRows off, position 1 is white.
            if ((position % 2) == 1 && alternateRows) {
                rowView.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
            } else rowView.setBackgroundColor(this.context.getResources().getColor(
                    R.color.white));
        } catch (Exception e) {
            Log.e("WhatsNewObjectCustomAdapter-getView", e.toString());
            rowView = null;
        }

        return rowView;
    }
}
