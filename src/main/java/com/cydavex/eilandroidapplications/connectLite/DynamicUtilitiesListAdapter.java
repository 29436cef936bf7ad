package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for title and date rows that can be narrowed by DynamicUtilitiesListFilter. The
 * filter always searches originalItems, never the rows currently shown.
 */
public class DynamicUtilitiesListAdapter extends BaseAdapter implements Filterable {
	
	 private LayoutInflater inflater;
	 protected Context context;
	 private List items;
	 /**
	  * Package-visible so the filter can read it. It is a snapshot taken in the constructor, so
	  * later changes to items do not reach it.
	  */
	 List originalItems;
	 private boolean colorText, stripedRows;
	 private int textColor;
	     
	 /**
	  * The caller's list becomes the shown rows. Filtering refills that same list in place, so the
	  * caller's list changes with every filter pass.
	  */
	 DynamicUtilitiesListAdapter(Context context, List items, boolean colorText, int textColor, boolean stripedRows) {
	     inflater = LayoutInflater.from(context);
	     this.context = context;
	     this.items = items;
	     this.originalItems = new ArrayList();
	     this.originalItems.addAll(this.items);
	     this.colorText = colorText;
	     this.textColor = textColor;
	     this.stripedRows = stripedRows;
	 }
	
	/**
	 * Replaces the shown rows with the contents of original and keeps the existing list object.
	 * Only when no list is set is original itself adopted.
	 */
	public void updateItems(ArrayList original)
	{
		try
		{
			if(this.items != null)
			{
				this.items.clear();
				this.items.addAll(original);
			}
			else
				this.items = original;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		// Stays -1 if items cannot be read.
		int count = -1;
		try
		{
			count = this.items.size();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return count;
	}
	
	@Override
	public Filter getFilter() {
		return new DynamicUtilitiesListFilter(this);
	}
	
	@Override
	public Object getItem(int index) {
		// Returns null for an out-of-range index instead of throwing.
		Object item = null;
		try
		{
			item = this.items.get(index);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return item;
	}
	
	@Override
	public long getItemId(int index) {
	    // The row position doubles as the id, so ids change whenever the filter changes the rows.
	    return index;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

	    View view = null;
	    
	    try
	    {
		    // A ViewHolder keeps references to children views to avoid unneccessary calls
		    // to findViewById() on each row.
		    DynamicUtilitiesViewHolder holder;
		    
		    // When convertView is not null, we can reuse it directly, there is no need
		    // to re-inflate it. We only inflate a new View when the convertView supplied
		    // by ListView is null.
		    if (convertView == null) {
		    	view = inflater.inflate(R.layout.activity_connectlite_whatsnew_list_item, parent, false);
		
		        // Creates a ViewHolder and store references to the two children views
		        // we want to bind data to.
		        holder = new DynamicUtilitiesViewHolder();
		        holder.titleView = (TextView) view.findViewById(R.id.txtvw_title_activity_connectlite_whatsnew_list_item);
		        holder.dateView = (TextView) view.findViewById(R.id.txtvw_date_activity_connectlite_whatsnew_list_item);
	
		        view.setTag(holder);
		    } else {
		        // Get the ViewHolder back to get fast access to the TextViews.
		        holder = (DynamicUtilitiesViewHolder) convertView.getTag();
		        view = convertView;
		    }
		
		    // Bind the data efficiently with the holder.
		    DynamicUtilitiesListItemObject data = (DynamicUtilitiesListItemObject) items.get(index);
		
		    holder.titleView.setText(data.getTitle());
		    // The description is parsed as HTML, so markup in it is rendered. The title is shown as plain
		    // text.
		    holder.dateView.setText(Html.fromHtml(data.getDescription()));
		    
		    if(colorText)
		    {
		    	holder.titleView.setTextColor(this.textColor);
		    	holder.dateView.setTextColor(this.textColor);
		    }
		    
		    // Odd rows are grey when striping is on; for example, index 3 is grey and index 4 is
		    // white. Both branches set a colour so a recycled row does not keep its old
		    // background.
		    if(index % 2 == 1 && stripedRows)
		    	view.setBackgroundColor(this.context.getResources().getColor(R.color.light_grey));
		    else
		    	view.setBackgroundColor(this.context.getResources().getColor(R.color.white));
	    }
	    catch (Exception ex)
	    {
	    	// On any error the row comes back as null.
	    	view = null;
			Log.e("WhatsNewObjectCustomAdapter-getView", ex.toString());
	    }
	    
		return view;
	}
}
