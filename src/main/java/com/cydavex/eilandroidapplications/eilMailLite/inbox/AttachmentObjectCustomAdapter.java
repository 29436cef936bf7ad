/*
 * Lists attachment objects as checkable rows showing name, size and formatted date, with
 * alternating grey and white backgrounds. Selection is held in two maps keyed by file name and in
 * a static count that all instances share. getView restores each checkbox from checkedNames and
 * attaches an AttachmentCheckListener that keeps these up to date. While a row is bound,
 * suppressCheckEvents is raised so that the programmatic setChecked is not counted as a user
 * selection.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.util.HashMap;
import java.util.List;

public class AttachmentObjectCustomAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List items;
	protected Context context;
	private boolean useTextColor;
	private int textColor;
	/**
	 * Maps a checked file name (the checkbox tag) to "true"; getView reads only its keys.
	 */
	HashMap checkedNames;
	/**
	 * Maps a checked file name to its row position as a string. Duplicate file names share one
	 * entry in both maps.
	 */
	public HashMap checkedPositions;
	/**
	 * Static, so one count serves every adapter instance and keeps its value until setCheckedCount
	 * or a listener changes it.
	 */
	static int checkedCount = 0;
	boolean suppressCheckEvents = false;

	public AttachmentObjectCustomAdapter(Context context, List items,boolean show,int color)
	{
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.items=items;
		this.useTextColor=show;
		this.textColor=color;	

		checkedNames = new HashMap();
		checkedPositions = new HashMap();
	}


	//remove item with given name (argument) returns removed item object, returns null if object not found
	public Object removeByName(String value){

		Object removedItem=null;
		try
		{
			int index=-1;

			//get the index of the object to be removed
			for (int i=0;i<items.size();i++)
			{
				// Only the first matching name is removed; if none matches, items is unchanged and
				// null is returned.
				if (((AttachmentObject)items.get(i)).getFileName().equals(value)==true)
				{
					index=i;
					break;
				}
			}

			if(index>-1)
				removedItem=items.remove(index);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return removedItem;
	}


	/**
	 * Empties both maps but leaves checkedCount as it is; setCheckedCount adjusts the count
	 * separately.
	 */
	public void clearChecked(){
		try
		{
			checkedNames.clear();
			checkedPositions.clear();
		}
		catch (Exception e){
			Log.e("AttachmentObjectCustomAdapter-clearCheckedHash",e.toString());
		}
	}

	public void setCheckedCount(int count){
		checkedCount = count;
	}

	@Override
	public int getCount() {
		// -1 comes back only when items is null and size throws.
		int count=-1;
		try
		{count=items.size();}
		catch (Exception e){e.printStackTrace();}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item=null;

		try
		{item=items.get(position);}
		catch (Exception e)
		{e.printStackTrace();}

		return item;      
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// getView is called every time a listitem appears on screen. It is the most important method on an adapter.
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AttachmentViewHolder holder;
		View view;

		// Raised before any setChecked below so the new listener ignores the restore; it is
		// lowered on both the success and the failure path.
		suppressCheckEvents = true;

		try
		{
			if (convertView==null)
			{
				view=inflater.inflate(R.layout.activity_eilmaillite_attachments_listitem,parent,false);
				holder=new AttachmentViewHolder();

				holder.fileNameView=(TextView)view.findViewById(R.id.txtvw_eilMailLite_activityAttachments_fileName);
				holder.sizeView=(TextView)view.findViewById(R.id.txtvw_eilMailLite_activityAttachmets_size);
				holder.dateView=(TextView)view.findViewById(R.id.txtvw_eilMailLite_activityAttachments_date);
				holder.checkBox = (CheckBox)view.findViewById(R.id.eilMailLite_activityAttachmnents_chkbx_inbox_activity);

				view.setTag(holder);
			}
			else
			{
				view=convertView;
				holder=(AttachmentViewHolder)view.getTag();
				// Detaches the previous row's listener so it never sees this row's state.
				holder.checkBox.setOnCheckedChangeListener(null);
			}

			holder.checkBox.setFocusable(false);			

			AttachmentObject currItem=(AttachmentObject)items.get(position);

			holder.checkBox.setOnCheckedChangeListener(new AttachmentCheckListener(this,currItem,position));

			holder.fileNameView.setText(currItem.getFileName());
			holder.sizeView.setText(currItem.getFileSize());
			holder.dateView.setText(InboxObject.formatLongTime(currItem.getExtra()));

			// The tag must hold the file name before the lookup below and before the listener
			// later reads it.
			holder.checkBox.setTag(currItem.getFileName());
			if(checkedNames.containsKey(holder.checkBox.getTag().toString()))
			{
				holder.checkBox.setChecked(true);
			}
			else
			{
				holder.checkBox.setChecked(false);
			}

			if (useTextColor==true)
			{
				holder.fileNameView.setTextColor(textColor);
				holder.sizeView.setTextColor(textColor);
				holder.dateView.setTextColor(textColor);
			}

			// Odd positions get light grey and even ones white; for example, rows 0, 1 and 2 are
			// white, grey and white.
			if (position%2==1) //Use alternate layout for alternating # lines
				view.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
			else
				view.setBackgroundColor(context.getResources().getColor(R.color.white));

			suppressCheckEvents = false;

		}
		catch (Exception e)
		{
			// Any binding failure returns a null view instead of throwing.
			view=null;
			suppressCheckEvents = false;
			Log.e("AttachmentObjectCustomAdapter-getView",e.toString());
		}

		return view;
	}
}
