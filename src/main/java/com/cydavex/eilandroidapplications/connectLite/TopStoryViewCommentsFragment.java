/*
 * Displays a story's comments: on activity creation it shows a progress dialog and starts
 * CommentsLoader on a new thread, and CommentsLoadedHandler later calls populateAdapter on the UI
 * thread to fill the list or reveal an error label.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class TopStoryViewCommentsFragment extends SherlockFragment {

	public TopStoryViewCommentsFragment() {
	    }

	/**
	 * Both are set in onActivityCreated before the loader thread starts, so populateAdapter finds
	 * them ready.
	 */
	ProgressDialog progressDialog = null;
	ListView      listView  = null;
	

	void populateAdapter(List comments) {
		try {
			// A null or empty list shows the error label instead of an adapter; either way the
			// progress dialog is dismissed afterwards.
			if (comments!=null && comments.size() > 0) {
				CommentsAdapter commentAdapter = new CommentsAdapter(getActivity(), comments,false, Color.BLACK,true);
				listView.setAdapter(commentAdapter);
				
			}
			else {
				TextView txtvw_err = (TextView) getActivity().findViewById(R.id.txtvw_error_activity_connectlite_topstories_viewcomments);
				txtvw_err.setVisibility(View.VISIBLE);
			}
			progressDialog.dismiss();
		}
		catch (Exception e) {
			Log.e("TopStoryDetailViewCommentsFragment-populate_array_adapter" , e.toString());
		}

	}

	public void onActivityCreated(Bundle savedInstanceState) {

		try { 
			super.onActivityCreated(savedInstanceState);
            listView = (ListView) getActivity().findViewById(R.id.lstvw_comments_activity_connectlite_topstories_viewcomments);
			
            progressDialog = new ProgressDialog(getActivity());
            CommentsLoadedHandler handler = new CommentsLoadedHandler(this);
            // The dialog is shown after the thread starts; the handler's reply cannot run before
            // this method returns, so the dismiss never comes before the show.
            new Thread(new CommentsLoader(this,handler)).start();
            
            progressDialog.setMessage("Loading....");
            progressDialog.show();
            
		} catch (Exception e) {
			Log.e("TopStoryDetailViewCommentsFragment-onActivityCreated" , e.toString());
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_connectlite_topstories_newsdetail_viewcomments, container, false);
	}
}
