package com.cydavex.eilandroidapplications.connectLite;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches rows whose title or raw description text contains the constraint, ignoring case, so
 * "jan" matches "15 JAN".
 */
class DynamicUtilitiesListFilter extends Filter {
	
	final DynamicUtilitiesListAdapter adapter;

	DynamicUtilitiesListFilter(DynamicUtilitiesListAdapter adapter) {
	    super();
	    this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {

	    FilterResults results = null;
	    
	    try
	    {
	    	results = new FilterResults();
		    // We implement here the filter logic
		    if (constraint == null || constraint.length() == 0) {
		    	// No filter implemented we return all the list
		        results.values = this.adapter.originalItems;
		        results.count = this.adapter.originalItems.size();
		    }
		    else {
		        // We perform filtering operation
		        List nItemsList = new ArrayList();

		        // Assumes every original item is a DynamicUtilitiesListItemObject.
		        for (DynamicUtilitiesListItemObject item : (List<DynamicUtilitiesListItemObject>) this.adapter.originalItems) {
		            if (item.getTitle().toLowerCase().contains(constraint.toString().toLowerCase()) || item.getDescription().toLowerCase().contains(constraint.toString().toLowerCase()))
		                nItemsList.add(item);
		        }

		        results.values = nItemsList;
		        results.count = nItemsList.size();
		    }
	    }
	    catch (Exception ex)
	    {
	    	// On error the results are null, and publishResults then leaves the rows unchanged.
	    	results = null;
	    	Log.e("DynamicUtilitiesListItemObjectCustomAdapter-performFiltering", ex.toString());
	    }
	    
	    return results;
	}

	@Override
	protected void publishResults(CharSequence contraint, FilterResults results) {
	    
		try
		{
			if(results != null)
			{
			    // Here we should update the table + call notifyDataSetChanged()
			    adapter.updateItems((ArrayList) results.values);
			    this.adapter.notifyDataSetChanged();
		    }
		}
	    catch (Exception ex)
	    {
			Log.e("DynamicUtilitiesListItemObjectCustomAdapter-publishResults", ex.toString());
	    }
	}
}
