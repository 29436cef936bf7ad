/*
 * Adapts a list of SodexoStoreObject entries to a ListView, showing each store's name, category
 * and address. getView reuses recycled rows through a StoreRowHolder kept in the view's tag. It
 * then fills in the text, optionally recolours it and shades every other row.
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

public class SodexoStoreAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List stores;
	private int textColor;
	private boolean useTextColor;
	private boolean alternateRowShading;
    protected Context context;
	
	/**
	 * useTextColor decides whether textColor is applied at all; alternateRowShading turns on grey
	 * odd rows.
	 */
	SodexoStoreAdapter(Context _context,List _stores,boolean _useTextColor,int _textColor,boolean _alternateRowShading)
	{
		inflater=LayoutInflater.from(_context);		
		this.context=_context;
		this.stores=_stores;
		this.useTextColor=_useTextColor;
		this.textColor=_textColor;
		this.alternateRowShading=_alternateRowShading;
	}

	@Override
	public int getCount() {
		int result=-1;
		try
		{
			result = this.stores.size();
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
		return result;
	}

	@Override
	public Object getItem(int position) 
	{
		Object result=null;
		try
		{
			result=this.stores.get(position);
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
		return result;
	}

	@Override
	public long getItemId(int position) 
	{
		// The id is the position itself: the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		StoreRowHolder holder=null;
		View result=null;	
		try
		{
			// A null convertView means there is no row to recycle, so a fresh row is inflated and
			// its three views are found once and stored in the tag.
			if (convertView == null) 
			{
				result = inflater.inflate(R.layout.activity_connectlite_utilities_sodexodir_list_item, parent, false);
				holder = new StoreRowHolder();				
				holder.outletNameView = (TextView)result.findViewById(R.id.txtvw_outlet_name_activity_connectlite_utilities_sodexodir_list_item);
				holder.categoryView = (TextView)result.findViewById(R.id.txtvw_category_activity_connectlite_utilities_sodexodir_list_item);
				holder.addressView = (TextView)result.findViewById(R.id.txtvw_address_name_activity_connectlite_utilities_sodexodir_list_item);
						    	
				result.setTag(holder);
			} 
			else 
			{
				// A recycled row brings its holder in the tag, which skips findViewById.
				holder=(StoreRowHolder)convertView.getTag();
				result=convertView;
			}			
			// Each element must be a SodexoStoreObject, or the cast throws.
			SodexoStoreObject store=(SodexoStoreObject) stores.get(position);
			holder.outletNameView.setText(store.getStoreName());			
			holder.categoryView.setText(store.getCategory());
			holder.addressView.setText(store.getAddress());
			if (useTextColor)
			{
			  holder.outletNameView.setTextColor(this.textColor);
			  holder.categoryView.setTextColor(this.textColor);
			  holder.addressView.setTextColor(this.textColor);
			}
			// Odd positions are grey when shading is on, so rows 1 and 3 are grey while 0 and 2
			// are white. The white branch also clears any grey a recycled row carries.
			if(position%2==1 && alternateRowShading)
			{
				result.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
			}
			else
			{
				result.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
		}
		catch (Exception e) 
		{	   
	         Log.e("SodexoStoreObjectCustomAdapter-getView",e.toString());
	         result=null;	    	  
		}		
		return result;
	}	
}
