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

/**
 * Striped holiday list that reuses the what's-new row layout. Inactive holidays are greyed out.
 */
public class HolidayListAdapter extends BaseAdapter {
	
	 private LayoutInflater inflater;
	 protected Context context;
	 private List items;
	 private boolean colorText, stripedRows;
	 private int textColor;
	     
	 HolidayListAdapter(Context context, List items, boolean colorText, int textColor, boolean stripedRows) {
	     inflater = LayoutInflater.from(context);
	     this.context = context;
	     this.items = items;
	     this.colorText = colorText;
	     this.textColor = textColor;
	     this.stripedRows = stripedRows;
	 }
	
	@Override
	public int getCount() {
		// This has no catch, so a null list throws here.
		return this.items.size();
	}
	
	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}
	
	@Override
	public long getItemId(int index) {
	    return index;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

	    View view = null;
	    
	    try
	    {
		    // A ViewHolder keeps references to children views to avoid unneccessary calls
		    // to findViewById() on each row.
		    HolidayViewHolder holder;
		    
		    // When convertView is not null, we can reuse it directly, there is no need
		    // to re-inflate it. We only inflate a new View when the convertView supplied
		    // by ListView is null.
		    if (convertView == null) {
		    	view = this.inflater.inflate(R.layout.activity_connectlite_whatsnew_list_item, parent, false);
		
		        // Creates a ViewHolder and store references to the two children views
		        // we want to bind data to.
		        holder = new HolidayViewHolder();
		        holder.titleView = (TextView) view.findViewById(R.id.txtvw_title_activity_connectlite_whatsnew_list_item);
		        holder.dateView = (TextView) view.findViewById(R.id.txtvw_date_activity_connectlite_whatsnew_list_item);
		        holder.titleColors = holder.titleView.getTextColors();
		        holder.dateColors = holder.dateView.getTextColors();
		
		        view.setTag(holder);
		    } else {
		        // Get the ViewHolder back to get fast access to the TextViews.
		        holder = (HolidayViewHolder) convertView.getTag();
		        view = convertView;
		    }
		
		    // Bind the data efficiently with the holder.
		    HolidayObject data = (HolidayObject) this.items.get(index);
		
		    holder.titleView.setText(data.getTitle());
		    // The date is shown as plain text, and HTML in it is not parsed.
		    holder.dateView.setText(data.getDate());
		    
		    if(this.colorText)
		    {
		    	holder.titleView.setTextColor(this.textColor);
		    	holder.dateView.setTextColor(this.textColor);
		    }
		    else
		    {
		    	holder.titleView.setTextColor(holder.titleColors);
		    	holder.dateView.setTextColor(holder.dateColors);
		    }
		    
		    // Inactive holidays are shown in grey.
		    if(!data.isActive())
		    {
		    	holder.titleView.setTextColor(this.context.getResources().getColor(R.color.text_grey));
		    	holder.dateView.setTextColor(this.context.getResources().getColor(R.color.text_grey));
		    }
		    
		    // Odd rows are grey when striping is on, for example index 1 and index 3.
		    if(index % 2 == 1 && stripedRows)
		    	view.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
		    else
		    	view.setBackgroundColor(this.context.getResources().getColor(R.color.white));
	    }
	    catch (Exception ex)
	    {
	    	// On any error the row comes back as null.
	    	view = null;
			Log.e("HolidayObjectCustomAdapter-getView", ex.toString());
	    }
	    
		return view;
	}
}
