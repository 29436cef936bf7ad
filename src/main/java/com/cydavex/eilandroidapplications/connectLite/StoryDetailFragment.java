/*
 * Shows one story in detail. When the activity is created, a progress dialog opens and StoryLoader
 * runs on a worker thread; StoryDetailHandler then calls showStory on the UI thread with the
 * extracted text. showStory reads title, date and image name from the activity intent, and starts
 * a separate image loader when an image name is present. It then either fills in the story text or
 * shows an alert, and both loads share one progress dialog.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.cydavex.eilandroidapplications.R;

public class StoryDetailFragment extends SherlockFragment{
	/**
	 * Created in onActivityCreated; showStory uses it without a null check, so showStory must only
	 * run after onActivityCreated.
	 */
	ProgressDialog progressDialog = null;
	Thread loaderThread = null;
	
	void showStory(String[] content){
		try{
			String imageName = getActivity().getIntent().getStringExtra("IMGNAME");
			String title = getActivity().getIntent().getStringExtra("TITLE");
			String date = getActivity().getIntent().getStringExtra("DATE");
			
			((ImageView)getActivity().findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail)).setImageResource(R.drawable.loading);
			if(imageName != null){
				StoryImageHandler handler = new StoryImageHandler(this);
				new Thread(new StoryImageLoader(this, imageName, handler)).start();
				// Shows the shared dialog again for the image load; each text branch below
				// dismisses it straight after, so it does not wait for the image.
				progressDialog.show();
			}
			((TextView)getActivity().findViewById(R.id.txtvw_title_storydetail_activity_connectlite_topstories_detail)).setText(title);
			((TextView)getActivity().findViewById(R.id.txtvw_date_storydetail_activity_connectlite_topstories_detail)).setText(date);
			// A null or false first element means the text could not be extracted, and the user
			// may download the file or cancel; a null array ends in the catch below, which only
			// logs.
			if(content[0] == null || content[0].equalsIgnoreCase("false")){
					progressDialog.dismiss();
					new AlertDialog.Builder(getActivity())
				    .setTitle("Message")
				    .setMessage("File not supported. However, you can download and view the file !")
					.setPositiveButton("Download", new AttachmentDownloadClickListener(StoryDetailFragment.this))
					.setNegativeButton("Cancel", new FinishActivityOnCancelListener(StoryDetailFragment.this))
					.show();
			}
			else{
				// SERVER_ERROR is the marker StoryLoader sends when extraction throws; this alert
				// offers a single OK button.
				if(content[0] == null || content[0].equalsIgnoreCase("SERVER_ERROR")){
					progressDialog.dismiss();
					new AlertDialog.Builder(getActivity())
				    .setTitle("Message")
				    .setMessage("Server not responding, please try again later. Sorry for inconvenience !")
					.setPositiveButton("OK", new DismissAndFinishListener(StoryDetailFragment.this))
					.show();
				}
				else{
					((TextView)getActivity().findViewById(R.id.txtvw_storydetail_activity_connectlite_topstories_detail)).setText(content[0]);
					progressDialog.dismiss();
				}
			}
		}
		catch(Exception e){
			Log.e("TopStoryDetailFragment-populate_array_adapter", e.toString());
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		try{
			super.onActivityCreated(savedInstanceState);
			progressDialog = new ProgressDialog(getActivity());
			StoryDetailHandler handler = new StoryDetailHandler(this);
			// The worker starts before the dialog is shown, but its handler posts to this UI
			// thread, so showStory cannot run until this method has returned.
			loaderThread = new Thread( new StoryLoader(this, handler));
			loaderThread.start();
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			(((Button)(getActivity().findViewById(R.id.btn_back_activity_connectlite_topstories_detail)))).setOnClickListener( new BackButtonClickListener(this));
		}
		catch(Exception e){Log.e("TopStoryDetailFragment-onActivityCreated", e.toString());}		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.activity_connectlite_topstories_detail, container, false);
	}
}
