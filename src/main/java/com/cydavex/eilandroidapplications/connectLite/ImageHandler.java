package com.cydavex.eilandroidapplications.connectLite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.cydavex.eilandroidapplications.R;

/**
 * Handler that shows the bitmap from BitmapLoadTask and then closes the progress dialog.
 */
class ImageHandler extends Handler {
	private final DirectorMessageActivity activity;
    /*
     * This handler listens for the image to be displayed
     */
	ImageHandler(DirectorMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			//Get the response delivered by the service
			Bundle bundle = msg.getData();
			//Get the Bitmap created by the BitmapLoadTask task
			Bitmap image = bundle.getParcelable("BITMAP");
			ImageView imgView = (ImageView) activity.findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail);
			//Set the image view to display the bitmap
			imgView.setImageBitmap(image);
			//Close progress bar once the image has been fetched
			activity.progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
