/*
 * Paged screen listing all top stories. onCreate disables the previous controls, wires the list's
 * item listener and four paging listeners, and starts a NewsPageLoader thread with a
 * PageCountHandler while a progress dialog shows. showNews later fills the list with a
 * TopStoriesViewAllAdapter or shows a short message when nothing came back. In both cases it
 * dismisses the dialog. currentPage and pageCount are package-visible fields for code in this
 * package.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.List;

public class TopStoriesViewAllActivity extends SherlockActivity {

	ListView newsListView;
	
	/**
	 * Both start at 0 before any page has loaded.
	 */
	int currentPage = 0;
	int pageCount = 0;
	
	/*
	 * Define progress Dialog
	 */
	ProgressDialog progressDialog = null;
	
	@Override
	/*
	 * Listener for any change in the screen orientation
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	/*
	 * Function to handle page creation
	 */
	public void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_topstories_viewall);
			
			ImageButton prevButton = (ImageButton)findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall);
			// Previous starts disabled, matching currentPage 0; the image button and its text
			// button are disabled together.
			prevButton.setEnabled(false);
			Button prevText = (Button)findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall);
			prevText.setEnabled(false);			
			
			progressDialog = new ProgressDialog(this);
			
			newsListView = (ListView)findViewById(R.id.lstvw_news_activity_connectlite_topstories_viewall);
			newsListView.setTextFilterEnabled(true);
			newsListView.setOnItemClickListener(new TopStoriesItemClickListener(this));
			
			PageCountHandler pageCountHandler = new PageCountHandler(this);				
			Thread fetchPageCountThread = new Thread(new NewsPageLoader(this, pageCountHandler));		
			
	    	fetchPageCountThread.start();
	    	progressDialog.setMessage("Loading....");
	    	progressDialog.show();
	    	
	    	// Attaching listeners does not re-enable these two controls; they stay disabled until
	    	// something calls setEnabled(true).
	    	ImageButton prevClickView = (ImageButton)findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall);
	    	prevClickView.setOnClickListener(new PrevButtonClickListener(this));
	    	
	    	Button prevTextView = (Button)findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall);
	    	prevTextView.setOnClickListener(new PrevTextClickListener(this));
	    	
	    	ImageButton nextClickView = (ImageButton)findViewById(R.id.btn_next_activity_connectlite_topstories_viewall);
	    	nextClickView.setOnClickListener(new NextButtonClickListener(this));
	    	
	    	Button nextTextView = (Button)findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall);
	    	nextTextView.setOnClickListener(new NextTextClickListener(this));
		}
		catch (Exception exception)
		{
			Log.e("TopStoriesViewAllActivity-onCreate", exception.toString());
		}
	}

	/*
	 * Function to handle back button click on the screen
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
		
	void showNews(List news)
	{
		try
		{			
			// Null and an empty list both count as a failed load; the list then keeps whatever
			// adapter it already had.
			if (news == null || news.size() <= 0)
			{	
				ListViewHelper listHelper = new ListViewHelper(this);
				listHelper.showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
			}	
			else
			{		
				// true with Color.BLACK hands the adapter a black text colour.
				TopStoriesViewAllAdapter customAdapter = new TopStoriesViewAllAdapter(this, news, true, Color.BLACK);								
				
				newsListView.setAdapter(customAdapter);
			}
			
			// Dismissed in both branches, so the loading dialog never outlives the result.
			progressDialog.dismiss();			
		}
		catch (Exception exception)
		{
			Log.e("TopStoriesViewAllActivity-populate_array_adapter", exception.toString());
		}
	}		
}
