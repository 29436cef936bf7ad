/*
 * Background task that first deletes saved images no longer matching a story, then loads
 * thumbnails for the adapter's first stories one at a time into the adapter's bitmaps array. After
 * each bitmap it publishes progress so the list redraws with the images loaded so far. At the end
 * it redraws again on success or shows a toast on failure.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

class TopStoriesImageLoadTask extends AsyncTask<Void, String, String> {
	final TopStoriesNewsAdapter adapter;

	TopStoriesImageLoadTask(TopStoriesNewsAdapter top){
		this.adapter = top;
	}
	
	protected String loadImages(Void... args) {		
		String response = "false";
		
		try{
			adapter.deleteStaleImages();
			boolean status = true;
			int i=0;
			// Loads at most ten items, indexes 0 to 9, and never more than the list holds. The first
			// failure stops the loop.
			do{
				try{
					String imgUrl = ((TopStoriesNewsObject)adapter.items.get(i)).getImageUrl();
					String docId = ((TopStoriesNewsObject)adapter.items.get(i)).getDocId();
					adapter.bitmaps[i] = adapter.imageCache.loadBitmap(imgUrl, docId);
				}
				catch(Exception e){
					status = false;
					Log.e("TopStoriesNewsObjectCustomAdapter-BitmapLoading", e.toString());
					break;
				}
				
				// publishProgress makes onProgressUpdate run on the UI thread, which invalidates
				// the list so each thumbnail appears as soon as it loads.
				super.publishProgress();
				
				// Example: with 4 items i runs from 0 to 3; with 25 items the loop stops after
				// index 9.
				if((++i < Math.min(10, adapter.items.size())) & status)
					continue;
				else
					break;
			}while(true);
			
			if(status)
				response = "true";
		}
		catch(Exception e){e.printStackTrace();}
		return response;
	}

	@Override
	protected void onPreExecute() {}

	protected void onLoadFinished(String result) {
		try{
			if(result.equals("true"))
				adapter.notifyDataSetInvalidated();
			else 
				Toast.makeText(adapter.context, "Server not responding", Toast.LENGTH_SHORT).show();
		}
		catch(Exception e){Log.e("TopStoriesNewsObjectCustomAdapter-onPostExecute", e.toString());}
	}
	
	protected void onProgress(String... progress) {
		try {adapter.notifyDataSetInvalidated();} 
		catch (Exception e) {e.printStackTrace();}	        
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return loadImages(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onLoadFinished(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}
}
