/*
 * Opens the detail screen for a tapped story. It reads the story at the clicked position from the
 * list's adapter and starts NewsDetailTabActivity with the document path and the story's details
 * as intent extras.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
			
			// The PDF path is built from the story's upload year and document id; PATH is also the
			// extra name StoryLoader reads from its activity's intent.
			String src = "http://intranet.example/Documents/NEWS/" + selected.getUploadYear() + "/" + selected.getDocId() + ".pdf";
			
			Intent intent = new Intent( activity, NewsDetailTabActivity.class);
			intent.putExtra("PATH", src);
			intent.putExtra("IMGNAME", selected.getDocId());
			intent.putExtra("TITLE", selected.getTitle());
			intent.putExtra("DATE", selected.getDocDate());
			intent.putExtra("IMGSRC", selected.getImageUrl());
			intent.putExtra("VIEWALL", "true");
			activity.startActivity(intent);	
		}
		catch(Exception e){e.printStackTrace();}		
	}
}
