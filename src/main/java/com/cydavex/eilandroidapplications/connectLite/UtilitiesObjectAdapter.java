/*
 * Adapts a list of utility entries for a list view; each row shows a title and an icon, and odd
 * rows are shaded light grey. The icon is a drawable resource id when the entry's type is not -1,
 * otherwise the entry's byte data decoded as a bitmap, otherwise the app logo. Rows reuse view
 * holders stored in their tags. The position lookups return null on a bad position or element type
 * instead of throwing.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class UtilitiesObjectAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    protected Context context;

    private List objects;
    private boolean useTextColor;
    private int textColor;

    UtilitiesObjectAdapter(Context context, List objects, boolean useTextColor, int textColor){
        this.inflater= LayoutInflater.from(context);
        this.context = context;
        this.objects = objects;
        this.useTextColor = useTextColor;
        this.textColor = textColor;
    }

    /**
     * Returns null for an out-of-range position or a non-UtilitiesObject element, after printing
     * the stack trace.
     */
    public UtilitiesObject getUtilitiesObject(int pos){
        UtilitiesObject obj = null;
        try{
            obj = (UtilitiesObject) objects.get(pos);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Gives the entry's name, or null under the same failures as getUtilitiesObject; the return
     * type is Object, though the value is a String or null.
     */
    public Object getTitle(int pos) {
        String title = null;
        try{
            title = ((UtilitiesObject)objects.get(pos)).getName();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return title;
    }

    @Override
    public int getCount() {
        // Starts at -1, which is returned only if objects.size() throws, for example on a null
        // list.
        int count = -1;
        try{
            count = objects.size();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Delegates so that a bad position yields null instead of an exception.
        return getUtilitiesObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;

        try {
            UtilitiesViewHolder viewHolder;

            if (convertView == null) {
                rowView = inflater.inflate(R.layout.activity_connectlite_utilities_list_item, parent, false);
                viewHolder = new UtilitiesViewHolder();
                viewHolder.titleView = (TextView) rowView.findViewById(R.id.txtvw_title_activity_connectlite_utilities_list_item);
                viewHolder.iconView = (ImageView) rowView.findViewById(R.id.imgvw_title_activity_connectlite_utilities_list_item);
                rowView.setTag(viewHolder);
            } else {
                rowView = convertView;
                viewHolder = (UtilitiesViewHolder) rowView.getTag();
            }

            // Populate the text
            UtilitiesObject obj = (UtilitiesObject) objects.get(position);
            viewHolder.titleView.setText(obj.getName());
            // The type doubles as a drawable resource id; -1 means no resource, and the next
            // branch tries the raw image bytes.
            if(obj.getType() != -1)
                viewHolder.iconView.setImageResource(obj.getType());
            else if(obj.getData() != null){
                // Decodes the whole byte array; bytes that do not decode to an image give a null
                // bitmap, which leaves the icon empty.
                Bitmap bmp = BitmapFactory.decodeByteArray(obj.getData(), 0, obj.getData().length);
                viewHolder.iconView.setImageBitmap(bmp);
            }
            else
                viewHolder.iconView.setImageResource(R.drawable.applogo);

            if (useTextColor) {
                viewHolder.titleView.setTextColor(this.textColor);
            }

            // Icon and background are set on every path because rows are recycled; position 1 is
            // light grey and position 2 white.
            if((position % 2) == 1){
                rowView.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
            }
            else
                rowView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        } catch (Exception e) {
            Log.e("UtilitiesObjectCustomAdapter-getView", e.toString());
            rowView = null;
        }

        return rowView;
    }
}
