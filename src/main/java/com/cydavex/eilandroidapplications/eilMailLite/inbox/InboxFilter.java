/*
 * Filters an InboxAdapter by text. Android's Filter runs performFiltering off the UI thread; it
 * builds the matching rows from the adapter's filteredItems. publishResults then hands them to
 * replaceItems and refreshes the list. An empty or null constraint yields the full filteredItems,
 * restoring every row.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.util.Log;
import android.widget.Filter;

import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.util.ArrayList;
import java.util.List;

class InboxFilter extends Filter {

    final InboxAdapter adapter;

    InboxFilter(InboxAdapter adapter) {
        super();
        this.adapter=adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults fresults = null;
        try {
            fresults = new FilterResults();
            // Returns the list object itself, and replaceItems then copies its contents into
            // items.
            if (constraint == null || constraint.length() == 0) {
                fresults.values = adapter.filteredItems;
                fresults.count = adapter.filteredItems.size();
            }
            else {
                // e.g. "lunch" keeps a row whose subject is "Re: Lunch".
                ArrayList<InboxObject> filterList = new ArrayList();

                // Case-insensitive match on the first to-address or on the subject. A row with no
                // address or no subject is matched on the other field alone.
                for (InboxObject item : (List<InboxObject>) adapter.filteredItems) {
                    if  ((item.getToAddresses() != null && item.getToAddresses().length > 0
                            && item.getToAddresses()[0].toLowerCase().contains(constraint.toString().toLowerCase()))||
                            (item.getSubject() != null && item.getSubject().toLowerCase().contains
                                    (constraint.toString().toLowerCase()))) {
                        filterList.add(item);
                    }
                }
                fresults.values = filterList;
                fresults.count = filterList.size();
            }
        }
        catch (Exception e) {
            Log.e("InboxObjectCustomAdapter-performFiltering", e.toString());
            // A null result makes publishResults leave the list unchanged.
            fresults = null;
        }
        return fresults;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence contraint, FilterResults results) {
        if (results != null) {
            try {
                // The cast relies on values being an ArrayList: filterList is one, and
                // InboxAdapter always creates filteredItems as one.
                adapter.replaceItems((ArrayList<InboxObject>)results.values);
                adapter.notifyDataSetChanged();
            }
            catch (Exception e) {
                Log.e("InboxObjectCustomAdapter-publishResults", e.toString());
            }
        }
    }
}
