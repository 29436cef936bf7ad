package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped story in the view-all list.
 */
class TopStoriesItemClickListener implements AdapterView.OnItemClickListener {
	final TopStoriesViewAllActivity activity;

	TopStoriesItemClickListener(TopStoriesViewAllActivity top){
		this.activity = top;
	}

	@Override
	public void onItemClick(AdapterView a, View v, int i, long l) {
		try{
			TopStoriesViewAllAdapter adapter = (TopStoriesViewAllAdapter)(activity.newsListView.getAdapter());
			TopStoriesNewsObject selected = (TopStoriesNewsObject)adapter.getItem(i);
			
			// The document path is built from the description, used as the folder, and the author,
			// used as the file name.
			String src = "http://intranet.example/Documents/NEWS/" + selected.getDescription() + "/" + selected.getAuthor() + ".pdf";
			
			Intent intent = new Intent( activity, NewsDetailTabActivity.class);
			intent.putExtra("PATH", src);
			intent.putExtra("IMGNAME", selected.getAuthor());
			// TITLE gets getDate and DATE gets getTitle, matching the crossed mapping used in the
			// list rows.
			intent.putExtra("TITLE", selected.getDate());
			intent.putExtra("DATE", selected.getTitle());
			intent.putExtra("IMGSRC", selected.getImageUrl());
			intent.putExtra("VIEWALL", "true");
			activity.startActivity(intent);	
		}
		catch(Exception e){e.printStackTrace();}		
	}
}
