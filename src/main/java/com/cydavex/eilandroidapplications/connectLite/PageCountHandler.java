/*
 * Handler that receives the first page of stories and the total count from the page loader, works
 * out how many pages there are, labels the screen as page one, sets the next controls and hands
 * the stories to the activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.ArrayList;

class PageCountHandler extends Handler {
	final TopStoriesViewAllActivity activity;

	PageCountHandler(TopStoriesViewAllActivity top){
		this.activity = top;
	}
	
	@Override
	public void handleMessage(Message msg){
		try{
			Bundle bundle = msg.getData();
			ArrayList<TopStoriesNewsObject> newsList = bundle.getParcelableArrayList("NEWS");
			
			// COUNT arrives as text and is trimmed before parsing; a non-numeric value also ends
			// in the catch, which passes null to showNews.
			int totalCount = Integer.parseInt(bundle.getString("COUNT").trim());
			
			// Example: a count of 25 gives 2, and a count of 30 gives 2 as well, because the -1
			// takes off the exact-multiple case. A missing COUNT is reported like a failed page.
			if(totalCount % 10 == 0)
				activity.pageCount = (totalCount/10) - 1;
			else
				activity.pageCount = (totalCount/10);
			
			((TextView)(activity.findViewById(R.id.txtvw_pageno_activity_connectlite_topstories_viewall))).setText("Page 1 of " +activity.pageCount);
			// Next stays enabled only while later pages exist, e.g. pageCount 2 with currentPage 1
			// keeps it on, while currentPage 2 turns it off.
			if(activity.currentPage >= activity.pageCount){
				((ImageButton)activity.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall)).setEnabled(false);
				((Button)activity.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall)).setEnabled(false);
			}
			
			activity.showNews(newsList);
		}
		catch(Exception e){e.printStackTrace(); activity.showNews(null);}
	}
}
