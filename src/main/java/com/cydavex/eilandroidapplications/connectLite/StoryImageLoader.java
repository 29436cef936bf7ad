/*
 * Loads the story image on a worker thread and posts it under BITMAP to StoryImageHandler. The
 * source depends on the activity's VIEWALL extra: for the value true the service's thumbnail bytes
 * are decoded here, otherwise ListViewHelper loads the bitmap from the IMGSRC extra and this
 * source.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class StoryImageLoader implements Runnable
{
	private final Handler handler;
	private final String source;
	
	StoryDetailFragment fragment;
	
	StoryImageLoader(StoryDetailFragment fragment , String source, Handler imageHandler)
	{
		this.fragment = fragment;
		this.source = source;
		handler = imageHandler;
	}

	public void run()
	{
		try {
			Bundle bundle = new Bundle();
			
			String fromViewAll = fragment.getActivity().getIntent().getStringExtra("VIEWALL");
	    	// Exact, case-sensitive match: a missing extra or a value like TRUE takes the
	    	// ListViewHelper branch.
	    	if(fromViewAll != null && fromViewAll.equals("true")) {
	    		ServiceInterface service = new ServiceInterface();
	    	    byte[] thumbnailImageByte = service.getThumbnailImage(source);
	    	    // decodeByteArray returns null for bytes it cannot decode, which the handler then
	    	    // skips.
	    	    Bitmap bitmap = BitmapFactory.decodeByteArray(thumbnailImageByte, 0,
	    	    		thumbnailImageByte.length);
	    	    bundle.putParcelable("BITMAP" , bitmap);
	    	}
	    	else {
	    		bundle.putParcelable("BITMAP" , new ListViewHelper(fragment.getActivity()).loadBitmap(fragment.getActivity().getIntent().getStringExtra("IMGSRC"),source));
	    	}
			
			Message msg_obj = new Message();
			
			msg_obj.setData(bundle);
			msg_obj.setTarget(handler);
			msg_obj.sendToTarget();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
