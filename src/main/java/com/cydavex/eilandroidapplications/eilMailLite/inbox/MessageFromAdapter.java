/*
 * Feeds an expandable list of message header details. Each group is an InboxDetailsObject whose
 * labels form the header line. Each child is an InboxDetailsChildObject that shows a caption and
 * its contacts' joined addresses. Row views are reused through the two MessageFrom view holders,
 * and any binding failure hands the list a null view.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.objects.ContactObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsChildObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsObject;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class MessageFromAdapter extends BaseExpandableListAdapter{

	protected LayoutInflater inflater;
	protected Context context;
	private ArrayList messageGroups;
	private boolean useTextColor;
	private int textColor;
	private ArrayList headerItems;

	public MessageFromAdapter(Context context,ArrayList groups,boolean useTextColor,int textColor,ArrayList headerItems)
	{
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.messageGroups=groups;
		this.useTextColor=useTextColor;
		this.textColor=textColor;
		this.headerItems=headerItems;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object value = null;
		try{

			// A bad index or a group without items is logged and gives null.
			value = ((InboxDetailsObject) messageGroups.get(groupPosition)).getItems().get(childPosition);
		}
		catch(Exception e)
		{
			Log.e("InboxDetailsObjectCustomAdapter-getChild",e.toString());
		}
		
		return value;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Example: group 2, child 1 gives 2 * 3 + 1 = 7.
		return (groupPosition * 3) + childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {

		MessageFromChildViewHolder holder;
		View view;

		try
		{
			if (convertView==null)
			{
				holder=new MessageFromChildViewHolder();

				view=inflater.inflate(R.layout.vw_activity_eilmaillite_inbox_details_expandable_msgfrom_child, parent, false);

				holder.captionView=(TextView)view.findViewById(R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_caption);
				holder.recipientsView=(TextView)view.findViewById(R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_to_cc_bcc);

				view.setTag(holder);
			}
			else
			{
				view=convertView;
				holder=(MessageFromChildViewHolder)view.getTag();
			}

			// The child must be an InboxDetailsChildObject; any other type throws
			// ClassCastException, which is caught below.
			InboxDetailsChildObject currItem=(InboxDetailsChildObject)((InboxDetailsObject)messageGroups.get(groupPosition)).getItems().get(childPosition);

			holder.captionView.setText(currItem.getText());
			// The contact list is turned into one display string by ContactObject.joinAddresses.
			holder.recipientsView.setText(ContactObject.joinAddresses(currItem.getContacts()));
		}
		catch (Exception e)
		{
			view=null;
			Log.e("InboxDetailObjectCustomAdapter-- getChildView",e.toString());
		}

		return view;		
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		int count=0;
		try
		{
			// A null item list gives 0 children; an out-of-range group throws inside the try and
			// also gives 0.
			if (((InboxDetailsObject)messageGroups.get(groupPosition)).getItems()!=null)
				count=((InboxDetailsObject)messageGroups.get(groupPosition)).getItems().size();
		}
		catch (Exception e)
		{
			Log.e("InboxDetailsObjectCustomAdapter-getChildrenCount",e.toString());
		}

		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object value = null;
		try{

			value = messageGroups.get(groupPosition);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return value;
		
	}

	@Override
	public int getGroupCount() {
		// -1 results only when messageGroups is null.
		int result=-1;

		try
		{result=messageGroups.size();}
		catch (Exception e)
		{e.printStackTrace();}

		return result;

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {

		MessageFromGroupViewHolder holder;
		View view;

		try
		{
			if (convertView==null)
			{
				view=inflater.inflate(R.layout.vw_activity_eilmaillite_inbox_details_expandable_msgfrom_listhead, parent, false);

				holder=new MessageFromGroupViewHolder();

				// Only nameView receives text below; fromView and detailsView keep their layout
				// content.
				holder.fromView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listhead_msgFrom);
				holder.nameView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listhead_msgFrom_name);
				holder.detailsView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listhead_msgFrom_showDetails);

				view.setTag(holder);
			}
			else
			{
				view=convertView;
				holder=(MessageFromGroupViewHolder)view.getTag();
			}

			// Labels are joined with ", ", so {"Inbox", "Work"} shows "Inbox, Work"; a null or
			// empty array shows an empty string.
			String[] values=((InboxDetailsObject)messageGroups.get(groupPosition)).getLabels();
			StringBuilder message_label=new StringBuilder();

			if (values!=null && values.length>0)
			{
				message_label.append(values[0]);

				for (int i=1;i<values.length;i++)
					message_label.append(", " + values[i]);
			}

			if (message_label!=null)
				holder.nameView.setText(message_label.toString());

		}
		catch (Exception e)
		{
			// Any failure, such as a group of another type, returns a null view.
			view=null;
			Log.e("InboxDetailsObjectCustomAdapter -- getGroupView()",e.toString());
		}

		return view;
	}
	
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		// No child can be selected, so these rows are display only.
		return false;
	}
}
