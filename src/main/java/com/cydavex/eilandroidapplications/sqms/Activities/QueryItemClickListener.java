package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.adapters.QueryListAdapter;
import com.cydavex.eilandroidapplications.sqms.storage.QueryDAO;

import java.util.LinkedHashMap;

/**
 * Defines a listener for the listview items in query list screen. The listener gets invoked when
 * the user selects a query from the list and will show the details of the query in detailed screen.
 * The listener also marks the query as read from unread. 
 *
 */
class QueryItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Reference to the external class
	 */
	final QueryListActivity activity;
	
	/**
	 * Paramterized constructor which takes a reference to the external class
	 * @param queryListActivity
	 */
	QueryItemClickListener(QueryListActivity queryListActivity) {
        super();
        activity = queryListActivity;
    }

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
        	// The position indexes the query list adapter's items, which must be Query objects.
        	Query query = (Query) ((QueryListAdapter) activity.queryListView.getAdapter()).getItem(i);
        	// The database write happens only for unread queries. Already-read items skip it.
        	if(query.hasUnreadItem()) {
        		QueryDAO querydao = new QueryDAO(activity);
            	LinkedHashMap linkedhashmap = new LinkedHashMap();
                // The update sets hasUnreadItem to "N" for the row whose qid matches the query.
                linkedhashmap.put("hasUnreadItem", "N");
                LinkedHashMap linkedhashmap1 = new LinkedHashMap();
                linkedhashmap1.put("qid", query.getQueryId());
                // The flag is written before the details screen opens. A failure here skips
                // opening the screen.
                querydao.update(linkedhashmap, linkedhashmap1);
        	}
            Intent intent = new Intent(activity, QueryDetailsActivity.class);
            // The details screen reads the query from the "QUERYOBJECT" extra.
            intent.putExtra("QUERYOBJECT", query);
            activity.startActivity(intent);
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
    }

}
