/*
 * Opens NewsDetailTabActivity for the tapped story, passing the PDF path and the display fields as
 * extras.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener{

  final TopStoriesFragment fragment;
	
	NewsItemClickListener(TopStoriesFragment _fragment)
	{
		this.fragment=_fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		try  
		{				   
			  // The story is read from the list's adapter at the tapped position, so the cast
			  // needs the adapter set by TopStoriesFragment.populateNews.
			  TopStoriesNewsAdapter adapter=(TopStoriesNewsAdapter) this.fragment.newsList.getAdapter();
			  TopStoriesNewsObject news=(TopStoriesNewsObject) adapter.getItem(position);							  	
			  // The path joins a fixed base, the upload year and the document id: year Y and id 42
			  // give .../NEWS/Y/42.pdf. The id also names the image and the file.
			  String filePath="http://connect.portal.example/Documents/NEWS/"+news.getUploadYear()+"/"+news.getDocId()+".pdf";								
			  Intent intent=new Intent(this.fragment.getActivity(),NewsDetailTabActivity.class);
			  intent.putExtra("PATH",filePath); 
			  intent.putExtra("IMGNAME",news.getDocId());
			  intent.putExtra("NAME",news.getDocId()+".pdf");
			  intent.putExtra("TITLE",news.getTitle()); 
			  intent.putExtra("DATE",news.getDocDate());
			  intent.putExtra("IMGSRC",news.getImageUrl());		  												  
			  this.fragment.startActivity(intent);								
		}
		catch(Exception e) 
		{
		 	e.printStackTrace();
		}
	}	
}
