/*
 * List adapter for top stories with thumbnails. The constructor sizes the bitmap array to the list
 * and starts TopStoriesImageLoadTask, which reads items and imageCache and writes bitmaps through
 * package access. getView shows a bitmap when its slot is filled and the loading drawable
 * otherwise. deleteStaleImages removes saved image files that match no current story, and destroy
 * drops the references.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the top stories list. Thumbnails go into an array of bitmaps that a background task
 * fills, so only positions 0 to 9 can ever show an image.
 */
public class TopStoriesNewsAdapter extends BaseAdapter{
	protected Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the image task, which loads each bitmap through it; deleteStaleImages also asks
     * it for the names of saved images.
     */
    com.cydavex.eilandroidapplications.commonControllers.ListViewHelper imageCache;
    private boolean showHighlight;
    private int highlightColor;
    /**
     * Indexed by list position; a null slot makes getView show the loading drawable.
     */
    Bitmap[] bitmaps = null;
    /**
     * Raw list whose elements must be TopStoriesNewsObject, since getView, deleteStaleImages and
     * the image task all cast to it.
     */
    List items;
    
    TopStoriesNewsAdapter(Context context, List items, boolean highlight, int color){
	     inflater = LayoutInflater.from(context);
	     this.context = context;
	     this.items = items;
	     this.showHighlight = highlight;
	     this.highlightColor = color;
	     imageCache = new com.cydavex.eilandroidapplications.commonControllers.ListViewHelper(context);
	     // One slot per story; the loader fills at most the first ten, the rest keep the placeholder.
	     bitmaps = new Bitmap[items.size()];
	     // Started last, once items, imageCache and bitmaps are set, because the background work
	     // reads all three.
	     new TopStoriesImageLoadTask(this).execute();
    }

    /**
     * Clears the very list the caller passed in, then nulls the fields; later calls such as
     * getCount then fall into their catch blocks.
     */
    public void destroy(){
    	context = null;
    	items.clear();
    	items = null;
    	bitmaps = null;
    }
    
    // Deletes saved images that no longer belong to any story in the list
    public void deleteStaleImages(){		
		try{
			List fileNames = imageCache.getSavedImageNames();
			
			// A saved file is kept if its name matches, ignoring case, any story's document id
			// plus ".jpg". With an empty items list every saved image is deleted.
			for(int i=0;i<fileNames.size();i++){
				boolean flag = false;
				
				Iterator iterator = items.iterator();
				while(iterator.hasNext()){
					TopStoriesNewsObject tempObj = (TopStoriesNewsObject) iterator.next();
					String imageName = tempObj.getDocId()+".jpg";
					// Every story is checked even after a match; the flag only ever goes from
					// false to true.
					if(((String) fileNames.get(i)).equalsIgnoreCase(imageName))
						flag = true;
				}
				
				if(!flag){
					// Unmatched files are deleted from the app-private EIL directory; a failed
					// delete is silent, and only successful deletes are logged.
					File extDir = context.getDir("EIL", Context.MODE_PRIVATE);
					File file = new File(extDir, ((String) fileNames.get(i)));
					if(file.delete())
						Log.i("TopStoriesNewsObjectCustomAdapter-syncList", (((String) fileNames.get(i)) + " image file deleted"));
				}
			}				
		}
		catch(Exception e){Log.e("TopStoriesNewsObjectCustomAdapter-syncList", e.toString());}
	}
    
    @Override
    public int getCount(){
    	// Any exception, such as items being null after destroy, is reported as a count of -1.
    	try { return items.size(); } 
    	catch (Exception e) {e.printStackTrace();return -1;}    	
    }
    
    @Override
    public Object getItem(int position){
    	try { return items.get(position); } 
    	catch (Exception e) {e.printStackTrace(); return null;} 	
    }
    
    @Override
    public long getItemId(int position){
        // The position doubles as the id, so an id names a row slot rather than a particular
        // story.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
    	View view = null;
    	try{
    		// Remember the scroll position so it can be restored after binding
    		int index = ((ListView) parent).getFirstVisiblePosition();
    		View v = ((ListView) parent).getChildAt(0);
    		// The top child's offset lets setSelectionFromTop restore the exact pixel position,
    		// not just the row; with no children the offset is 0.
    		int top = (v == null) ? 0 : v.getTop();
    		
	    	// Rows are inflated and their child views looked up only once; recycled rows reuse the
	    	// holder kept in the tag.
	    	if(convertView==null){	    		
	    		view = inflater.inflate(R.layout.activity_connectlite_topstories_list_item, parent, false);
	    		
	    		TopStoriesViewHolder holder = new TopStoriesViewHolder();
	    		holder.titleText = (TextView)view.findViewById(R.id.txtvw_title_activity_connectlite_topstories_list_item);
	    		holder.commentsText = (TextView)view.findViewById(R.id.txtvw_comments_activity_connectlite_topstories_list_item);
	    		holder.dateText = (TextView)view.findViewById(R.id.txtvw_date_activity_connectlite_topstories_list_item);
	    		holder.thumbnail = (ImageView)view.findViewById(R.id.imgvw_activity_connectlite_topstories_list_item);
	    		
	    		view.setTag(holder);
	        }
	        else{	    		
	        	view = convertView;
	        }
	    		
	        TopStoriesViewHolder holder = (TopStoriesViewHolder)view.getTag();   	
		    TopStoriesNewsObject object = (TopStoriesNewsObject)items.get(position);
		    
		    holder.titleText.setText(object.getTitle());
		    holder.commentsText.setText(object.getCommentCount());
		    holder.dateText.setText(object.getDocDate());
		    
		    if( bitmaps[position] != null)
		    	holder.thumbnail.setImageBitmap( bitmaps[position]);
		    else 
		    	holder.thumbnail.setImageResource(R.drawable.loading);
		    
		    // Highlighting only sets the colour and never resets it, so with highlight off a
		    // recycled row keeps the colour it already had.
		    if(showHighlight){
		    	holder.titleText.setTextColor(this.highlightColor);
		    	holder.dateText.setTextColor(this.highlightColor);
		    }
		    
		    // Odd positions get light grey and even ones white, so rows alternate; position 3, for
		    // example, is grey.
		    if((position%2) == 1)
		    	view.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
		    else
		    	view.setBackgroundColor(context.getResources().getColor(R.color.white));
		    
		    ((ListView) parent).setSelectionFromTop(index, top);
    	}
    	catch(Exception e){
    		Log.e("TopStoriesNewsObjectCustomAdapter-getView", e.toString());
    		view = null;
    	}
        return view;    
    }
}
