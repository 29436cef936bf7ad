/*
 * Handles a tap on an inbox row. An unread message is marked read on the InboxObject and in the
 * local InboxTable, then InboxDetailsActivity is opened with that object. The extra key
 * "INBOXOBJECT" must match the one InboxDetailsActivity.onCreate reads.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.util.LinkedHashMap;

class InboxItemClickListener implements AdapterView.OnItemClickListener{
	final InboxActivity activity;
	InboxItemClickListener(InboxActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		try{
			InboxObject inboxObject =(InboxObject)((InboxAdapter)activity.listView.getAdapter()).getItem(arg2);
			
			// mark the message as read in the local table
			if (!inboxObject.getRead()){
				
				// The flag is set in memory first, so the stored value below is "true" and the
				// redrawn row shows as read; a message that is already read skips the database
				// write.
				inboxObject.setRead(true);
				LinkedHashMap<String,String> lhmp = new LinkedHashMap<String, String>();
				InboxTable inbox = new InboxTable(activity);
				lhmp.put("msg_is_read","" + inboxObject.getRead());
				
				LinkedHashMap<String,String> lhmapwhere = new LinkedHashMap<String, String>();
				lhmapwhere.put("msg_id","" + inboxObject.getMessageId());
				
				// Sets msg_is_read on the row whose msg_id matches this message.
				inbox.update(lhmp, lhmapwhere);
			}
			
			Intent intent = new Intent(activity , InboxDetailsActivity.class);
			intent.putExtra("INBOXOBJECT", inboxObject);
			
			((InboxAdapter)activity.listView.getAdapter()).notifyDataSetChanged();
			// The adapter was notified just above, so the list redraws this row with its new read
			// state before the details screen opens.
			activity.startActivity(intent);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
