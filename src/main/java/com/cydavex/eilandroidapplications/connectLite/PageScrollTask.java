/*
 * Moves the top stories list one page forward or back. A progress dialog shows first, then the
 * page at currentPage plus or minus one is fetched off the UI thread. Back on the UI thread the
 * adapter is refilled, currentPage is moved, and the next and previous controls and page label are
 * updated. doInBackground and onPostExecute only delegate to loadPage and showPageResult. Each
 * click builds a new task, since an AsyncTask runs only once.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class PageScrollTask extends AsyncTask<Void, Void, String> {
	final TopStoriesViewAllActivity activity;
	private final ProgressDialog progressDialog;
	/**
	 * Direction fixed at construction: true requests currentPage + 1, false requests currentPage -
	 * 1.
	 */
	private boolean forward = false;
	/**
	 * Raw page list fetched in the background and read later on the UI thread; it stays null until
	 * a fetch returns.
	 */
	private List pageItems = null;

	public PageScrollTask(TopStoriesViewAllActivity aNewsScroller, boolean f){
		this.activity = aNewsScroller;
		this.progressDialog = new ProgressDialog(aNewsScroller);
		forward = f;
	}

	@Override
	protected void onPreExecute() {
		try{
			progressDialog.setMessage("Loading, please wait...");
			progressDialog.show();
		}
		catch(Exception e){e.printStackTrace();}
	}

	protected String loadPage(Void... args) {
		// The result travels as the text true or false; showPageResult treats anything other than
		// true as failure and shows a toast.
		String response = "true";
		try{
			// currentPage moves only when the page is shown, so a failed or cancelled request
			// leaves it where it was.
			if(forward)
				pageItems = new com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface().getTopStoriesPage((activity.currentPage + 1)+"");
	    	else
	    		pageItems = new com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface().getTopStoriesPage((activity.currentPage - 1)+"");
			// A null page counts as failure just like an exception, so the adapter is only
			// refilled with a list that was actually returned.
			if(pageItems == null)
				response = "false";
		}
		catch(Exception e){Log.e("TopStoriesViewAllActivity-PageScroller", e.toString()); response = "false";}
		
		return response;
	}
		
	protected void showPageResult(String result) {
		try{			
			// The result is applied only while the dialog is still showing. If it was already
			// dismissed, the page, the buttons and currentPage are left as they were.
			if (progressDialog.isShowing()) {
				if(!result.equals("true"))
					Toast.makeText(activity, "Server not responding", Toast.LENGTH_SHORT).show();
				else{
					TopStoriesViewAllAdapter adapter = (TopStoriesViewAllAdapter)(activity.newsListView.getAdapter());
					adapter.refreshList(pageItems);
					// Example: currentPage 3 moving back becomes 2; moving forward from 3 with
					// pageCount 4 becomes 4, which the check below turns into disabled next
					// controls.
					activity.currentPage += forward ? 1 : -1;
					
					if(forward){
						// Going forward always re-enables previous, because the page just left
						// exists; next turns off only on reaching pageCount exactly.
						if(activity.currentPage == activity.pageCount){
							((ImageButton)activity.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall)).setEnabled(false);
							((Button)activity.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall)).setEnabled(false);
						}
						else{
							((ImageButton)activity.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall)).setEnabled(true);
							((Button)activity.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall)).setEnabled(true);
						}
							
						((ImageButton)activity.findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall)).setEnabled(true);
						((Button)activity.findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall)).setEnabled(true);
						
						((TextView)activity.findViewById(R.id.txtvw_pageno_activity_connectlite_topstories_viewall)).setText("Page " +activity.currentPage+ " of " +activity.pageCount);
					}
					else{
						// Going back always re-enables next; previous turns off on returning to
						// page 1.
						if(activity.currentPage == 1){
							((ImageButton)activity.findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall)).setEnabled(false);
							((Button)activity.findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall)).setEnabled(false);
						}
						else{
							((ImageButton)activity.findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall)).setEnabled(true);
							((Button)activity.findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall)).setEnabled(true);
						}
							
						((ImageButton)activity.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall)).setEnabled(true);
						((Button)activity.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall)).setEnabled(true);
						
						((TextView)activity.findViewById(R.id.txtvw_pageno_activity_connectlite_topstories_viewall)).setText("Page " +activity.currentPage+ " of " +activity.pageCount);
					}
				}	
				// Both success and failure dismiss the dialog here, inside the isShowing check.
				progressDialog.dismiss();
			}
		}
		catch (Exception e){ Log.e("TopStoriesViewAllActivity-onPostExecute", e.toString());}			
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadPage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showPageResult(result);
	}
	
}
