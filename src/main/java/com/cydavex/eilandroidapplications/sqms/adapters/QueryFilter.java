/*
 * Filters the query list by a text constraint: performFiltering builds matches from the adapter's
 * filteredItems, the full list, and publishResults copies them into the adapter's displayed items
 * and redraws. An empty or null constraint yields the whole list, and a failure yields null
 * results, which publishResults skips so the display stays as it was.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.util.Log;
import android.widget.Filter;

import com.cydavex.eilandroidapplications.sqms.Objects.Query;

import java.util.ArrayList;
import java.util.List;

class QueryFilter extends Filter
{
	final QueryListAdapter adapter;

	QueryFilter(QueryListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		FilterResults results;
		try
		{
			results = new FilterResults();
			if (constraint == null || constraint.length() == 0)
			{
				results.values = adapter.filteredItems;
				results.count = adapter.filteredItems.size();
			} else
			{
				ArrayList<Query> nQuery = new ArrayList<Query>();
				// search the full list, not the result of the previous search
				for (Query queryObject : (List<Query>) adapter.filteredItems)
				{
					// Matching is a case-insensitive substring test on subject, job number,
					// description or caller; for example the constraint "AB" keeps a query whose
					// subject is "Cab booking".
					if (
							queryObject.getSubject().toLowerCase().contains(
									constraint.toString().toLowerCase()) 
							|| queryObject.getJobNo().toLowerCase().contains(
									constraint.toString().toLowerCase())
							|| queryObject.getDescription().toLowerCase().contains(
									constraint.toString().toLowerCase())
							|| queryObject.getCaller().toLowerCase().contains(
									constraint.toString().toLowerCase())

					)
					{
						nQuery.add(queryObject);
					}
				}
				results.values = nQuery;
				results.count = nQuery.size();
			}
		} catch (Exception e)
		{
			Log.e("QueryObjectCustomAdapter-performFiltering", e.toString());

			return null;
		}

		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		try
		{
			// replaces the original data with the search results
			if (results != null)
			{
				adapter.replaceItems(((ArrayList) results.values));
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e)
		{
			Log.e("QueryObjectCustomAdapter-publishResults", e.toString());

		}
	}
}
