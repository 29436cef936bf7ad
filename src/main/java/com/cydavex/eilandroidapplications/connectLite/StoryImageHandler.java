/*
 * Shows the bitmap loaded by StoryImageLoader in the story detail image view on the UI thread,
 * then dismisses the fragment's progress dialog.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.cydavex.eilandroidapplications.R;

class StoryImageHandler extends Handler {

	StoryDetailFragment fragment;
	
	StoryImageHandler (StoryDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message message) {

		try {
			Bitmap imgBmp = message.getData().getParcelable("BITMAP");
			
			ImageView img = (ImageView) fragment.getActivity().findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail);
			// A null bitmap or missing view skips the image but still reaches the dismiss below.
			if(img != null && imgBmp != null)
				img.setImageBitmap(imgBmp);

			fragment.progressDialog.dismiss();
		} catch (Exception e) {
			Log.e("TopStoryDetailFragment-populate_array_adapter" , e.toString());
		}
	}
}
