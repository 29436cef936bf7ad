/*
 * Plain list adapter for the view-all screen, showing titles and dates only, with no thumbnails.
 * PageScrollTask and TopStoriesItemClickListener reach it through the list view. They call
 * refreshList to swap in a new page and getItem to read a tapped story.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class TopStoriesViewAllAdapter extends BaseAdapter{
	protected Context context;
    private LayoutInflater inflater;
    private boolean showHighlight;
    private int highlightColor;
    /**
     * Holds the caller's list directly; refreshList changes its contents in place rather than
     * replacing the reference.
     */
    private List items;
    
    TopStoriesViewAllAdapter(Context context, List items, boolean highlight, int color){
	     inflater = LayoutInflater.from(context);
	     this.context = context;
	     this.items = items;
	     this.showHighlight = highlight;
	     this.highlightColor = color;
    }

    public void refreshList(List newsItems){
		try{
			// Clearing comes before adding, so a null newsItems leaves the list empty: addAll
			// throws, the catch logs, and the invalidate call is skipped.
			items.clear();
			items.addAll(newsItems);
			// Invalidated rather than merely changed, so the ListView rebuilds its rows for the
			// new page.
			notifyDataSetInvalidated();
		}
		catch(Exception e){Log.e("TopStoriesNewsObjectViewAllCustomAdapter-refreshList", e.toString());}		
	}
    
    @Override
    public int getCount(){
    	// A null list is reported as a count of -1 by the catch.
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
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
    	View view = null;   	
    	try{
	    	// Reuses a recycled row and its holder when one is given; otherwise a new row is
	    	// inflated and its text views are cached in the tag.
	    	if(convertView==null){    		
	    		view = inflater.inflate(R.layout.activity_connectlite_whatsnew_list_item, parent, false);
	    		
	    		TopStoriesViewAllViewHolder holder = new TopStoriesViewAllViewHolder();
	    		holder.titleText = (TextView)view.findViewById(R.id.txtvw_title_activity_connectlite_whatsnew_list_item);
	    		holder.dateText = (TextView)view.findViewById(R.id.txtvw_date_activity_connectlite_whatsnew_list_item);
	    		
	    		view.setTag(holder);
	        }
	        else{	    		
	        	view = convertView;
	        }
	    		
	        TopStoriesViewAllViewHolder holder = (TopStoriesViewAllViewHolder)view.getTag();   	
		    TopStoriesNewsObject object = (TopStoriesNewsObject)items.get(position);
		    
		    holder.titleText.setText(object.getTitle());
		    holder.dateText.setText(object.getDocDate());
		    
		    if(showHighlight){
		    	holder.titleText.setTextColor(this.highlightColor);
		    	holder.dateText.setTextColor(this.highlightColor);
		    }
		    
		    // Odd positions get light grey and even ones white, so rows alternate; position 0 is
		    // white.
		    if((position%2) == 1)
		    	view.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
		    else
		    	view.setBackgroundColor(context.getResources().getColor(R.color.white));
    	}
    	catch(Exception e){
    		Log.e("TopStoriesNewsObjectViewAllCustomAdapter-getView", e.toString());
    		view = null;
    	}
        return view;    
    }
}
