package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.utils.DateController;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description Custom Adapter for the query list view
 */
public class QueryListAdapter extends BaseAdapter implements Filterable
{

	/**
	 * items is the list the rows show and the one filter results are copied into. filteredItems
	 * keeps the full set that every search runs over.
	 */
	List items, filteredItems;
	Context context;
	DateController timeFormatter;

	/**
	 * This keeps the last parsed date. If a row's call date fails to parse, that row shows the
	 * previous value.
	 */
	Date lastDate = new Date();
	/**
	 * The call date's text must match this pattern. It is used only from getView, on the UI
	 * thread.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private boolean highlight;

	private int highlightColor;

	/**
	 * This leaves filteredItems null, so the first setItems adopts the given list and keeps a copy
	 * of it to search.
	 */
	QueryListAdapter()
	{
		this.items = null;
		this.context = null;

		timeFormatter = new DateController();
	}

	/**
	 * Constructor that takes an Item List and a context
	 * @param context
	 *            The context used to inflate the rows
	 * @param items
	 *            The list of queries to be shown in the list
	 */

	public QueryListAdapter(Context context, List items, boolean highlight, int highlightColor)
	{
		this.items = items;
		this.context = context;

		// A separate copy, so that filter results written into items never shrink the list being
		// searched.
		filteredItems = new ArrayList();

		filteredItems.addAll(items);

		timeFormatter = new DateController();

		this.highlight = highlight;

		this.highlightColor = highlightColor;
	}

	public List getFilteredItems()
	{
		return filteredItems;
	}

	/**
	 * Contents are copied into the existing list, so a caller holding the list from getItems sees
	 * the change. filteredItems is left untouched.
	 */
	public void replaceItems(ArrayList items)
	{
		try
		{
			if (this.items != null)
			{
				this.items.clear();

				this.items.addAll(items);
			} else
			{
				this.items = items;
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Use to replace or set new items in the list
	 * @param items
	 *            The list of items to be set
	 */

	public void setItems(List items)
	{
		try
		{

			// On the first call the search list becomes a separate copy, as in the constructor.
			if (this.filteredItems == null)
			{
				this.filteredItems = new ArrayList(items);
				this.items = items;
			} else
			{
				this.filteredItems.clear();
				this.filteredItems.addAll(items);

				this.items.clear();
				this.items.addAll(items);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public List getItems()
	{
		return items;
	}

	/**
	 * Returns the total number of items in the data set held by the adapter.
	 * @return The total number of items in this adapter.
	 */

	@Override
	public int getCount()
	{
		try
		{
			// Returns -1 when items is null or reading it fails.
			return this.items.size();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public Filter getFilter()
	{
		return new QueryFilter(this);

	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */

	@Override
	public Object getItem(int position)
	{
		try
		{
			return this.items.get(position);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set.
	 * @param position
	 *            The position of the item within the data set of the adapter
	 *            whose view we want.
	 * @param convertView
	 *            The old view to reuse, if possible.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		// Only a missing resource is caught here, and that row becomes null. Other exceptions
		// reach the caller.
		try
		{

			QueryViewHolder queryViewHolder;

			// Rows are recycled: the holder is stored as the tag, so the lookups below happen once
			// per inflated view.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.listitem_sq_querylist, parent, false);

				queryViewHolder = new QueryViewHolder();

				queryViewHolder.subject = (TextView) convertView.findViewById(R.id.txtvw_sub_sq_querylist_listitem);

				queryViewHolder.jobNumber = (TextView) convertView.findViewById(R.id.txtvw_jobno_sq_querylist_listitem);

				queryViewHolder.caller = (TextView) convertView.findViewById(R.id.txtvw_caller_sq_querylist_listitem);

				queryViewHolder.status = (TextView) convertView.findViewById(R.id.txtvw_status_sq_querylist_listitem);

				queryViewHolder.date = (TextView) convertView.findViewById(R.id.txtvw_cldt_sq_querylist_listitem);

				queryViewHolder.unreadIcon = (ImageView) convertView.findViewById(R.id.imgvw_sq_querylistitem_Unread_Color);

				convertView.setTag(queryViewHolder);

			} else
				queryViewHolder = (QueryViewHolder) convertView.getTag();

			try
			{
				// The call date is parsed from its toString text.
				lastDate = dateFormat.parse(((Query) items.get(position)).getCallDate().toString());
			} catch (ParseException e)
			{
				Log.e("QueryObjectCustomAdapter-getView-dateChange", e.toString());
			}

			queryViewHolder.date.setText("Initiated on " + timeFormatter.getDateTag(lastDate));
			queryViewHolder.caller.setText("Caller: " + ((Query) items.get(position)).getCaller());
			queryViewHolder.jobNumber.setText("(Job No " + ((Query) items.get(position)).getJobNo() + ")");
			queryViewHolder.status.setText("(" + ((Query) items.get(position)).getStatus() + ")");
			queryViewHolder.subject.setText(((Query) items.get(position)).getSubject());

			// Odd positions get grey and even positions white, giving stripes. Positions count
			// within the current, possibly filtered, list.
			if (position % 2 == 1)
			{
				convertView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));

			} else
			{
				convertView.setBackgroundColor(context.getResources().getColor(R.color.white));

			}
			if (((Query) items.get(position)).hasUnreadItem() == true)
			{
				queryViewHolder.unreadIcon.setVisibility(View.VISIBLE);

				queryViewHolder.subject.setTypeface(null, Typeface.BOLD);

			} else
			{
				queryViewHolder.unreadIcon.setVisibility(View.INVISIBLE);

				queryViewHolder.subject.setTypeface(null, Typeface.NORMAL);
			}

			// The flag is fixed per adapter, so all rows share the colours and a recycled row
			// never needs them reset.
			if (highlight == true)
			{
				queryViewHolder.date.setTextColor(highlightColor);
				queryViewHolder.caller.setTextColor(highlightColor);
				queryViewHolder.jobNumber.setTextColor(highlightColor);
				queryViewHolder.status.setTextColor(highlightColor);
				queryViewHolder.subject.setTextColor(highlightColor);

			}

		} catch (Resources.NotFoundException e)
		{
			e.printStackTrace();

			return null;
		}

		return convertView;
	}

}
