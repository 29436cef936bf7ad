package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.util.LinkedHashMap;

/**
 * Sets the read state of every checked message, both in InboxTable and in the adapter's items.
 */
class MarkReadClickListener implements View.OnClickListener{
	final InboxActivity activity;

	MarkReadClickListener(InboxActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		try{
			// Does nothing when no rows are checked.
			if (((InboxAdapter)activity.listView.getAdapter()).checkedPositions != null && ((InboxAdapter)activity.listView.getAdapter()).checkedPositions.size() > 0){
				Animation anim = AnimationUtils.loadAnimation(activity,R.anim.eilmaillite_bottom_bar_animation_down);
				anim.reset();
				anim.setFillAfter(true);
				// The footer slides down and stays in its end state because fillAfter is set.
				activity.setFooterAnimation(anim);
				activity.setFooterVisibility(View.GONE); 
				// Keys of checkedPositions are message ids. The bound from countCheckedElements
				// must not exceed the map's size, or toArray indexing throws an exception that is
				// not caught here.
				for(int iPositions = 0; iPositions < activity.countCheckedElements(((InboxAdapter)activity.listView.getAdapter()).checkedPositions); iPositions ++){
					String key = (String)((InboxAdapter)activity.listView.getAdapter()).checkedPositions.keySet().toArray()[iPositions];
					
					// Footer text containing "Unread" marks messages unread. Any other text marks
					// them read.
					if (activity.footerText.contains("Unread")){
						
						LinkedHashMap<String,String> lhmp = new LinkedHashMap<String, String>();
						InboxTable inbox = new InboxTable(activity);
						lhmp.put("msg_is_read","false");
						
						LinkedHashMap<String,String> lhmapwhere = new LinkedHashMap<String, String>();
						lhmapwhere.put("msg_id",key);
						
						inbox.update(lhmp, lhmapwhere);
						
						lhmp.clear();lhmapwhere.clear();
						
						// Every item with this id is updated, so duplicate entries stay
						// consistent.
						for(Object item : ((InboxAdapter)activity.listView.getAdapter()).getItems())
							if(((InboxObject)item).getMessageId().equals(key)) ((InboxObject)item).setRead(false);
					}
					else{
						
						LinkedHashMap<String,String> lhmp = new LinkedHashMap<String, String>();
						InboxTable inbox = new InboxTable(activity);
						lhmp.put("msg_is_read","true");
						
						LinkedHashMap<String,String> lhmapwhere = new LinkedHashMap<String, String>();
						lhmapwhere.put("msg_id",key);
						
						inbox.update(lhmp, lhmapwhere);
						
						lhmp.clear();lhmapwhere.clear();
						
						for(Object item : ((InboxAdapter)activity.listView.getAdapter()).getItems())
							if(((InboxObject)item).getMessageId().equals(key)) ((InboxObject)item).setRead(true);
					}
					
				}
				((InboxAdapter)activity.listView.getAdapter()).setCheckedCount(0);
				((InboxAdapter)activity.listView.getAdapter()).clearChecked();
				((InboxAdapter)activity.listView.getAdapter()).notifyDataSetChanged();
			}
		}catch(NumberFormatException ex){
			ex.printStackTrace();
		}catch(Resources.NotFoundException nfx){
			nfx.printStackTrace();
		}
	}
}
