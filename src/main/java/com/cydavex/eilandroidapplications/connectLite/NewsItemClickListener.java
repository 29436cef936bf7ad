package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for a tapped story, passing a PDF path built from its fields.
 */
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
			  // The adapter must be a TopStoriesNewsAdapter. A tap with no adapter set throws and
			  // is only printed.
			  TopStoriesNewsAdapter adapter=(TopStoriesNewsAdapter) this.fragment.newsList.getAdapter();
			  TopStoriesNewsObject news=(TopStoriesNewsObject) adapter.getItem(position);							  	
			  // The path is built from the story's description as the folder and its author as the
			  // file name, with ".pdf" added.
			  String filePath="http://connect.portal.example/Documents/NEWS/"+news.getDescription()+"/"+news.getAuthor()+".pdf";								
			  Intent intent=new Intent(this.fragment.getActivity(),NewsDetailTabActivity.class);
			  intent.putExtra("PATH",filePath); 
			  intent.putExtra("IMGNAME",news.getAuthor());
			  intent.putExtra("NAME",news.getAuthor()+".pdf");
			  intent.putExtra("TITLE",news.getDate()); 
			  intent.putExtra("DATE",news.getTitle());
			  intent.putExtra("IMGSRC",news.getImageUrl());		  												  
			  this.fragment.startActivity(intent);								
		}
		catch(Exception e) 
		{
		 	e.printStackTrace();
		}
	}	
}
