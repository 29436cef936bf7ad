/*
 * List adapter that shows DirectorObject entries, one row each with a name, a designation and an
 * image. Rows are reused through a DirectorsViewHolder kept in each row's tag. The constructor
 * stores the list as given, the context used for inflating and for resource colours, and a text
 * colour that applies only when colored is true. Click handlers use getName and getDesignation to
 * read fields by position. Those two, getItem and getCount print the stack trace and return null
 * or -1 instead of throwing when the list or the position is bad.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

import java.util.List;

public class DirectorsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    protected Context context;
    private List directors;
    /**
     * When true, getView paints both text views in textColor; when false, the layout's own colours
     * stay.
     */
    private boolean colored;
    private int textColor;

    public DirectorsAdapter(Context context, List listItems,
    				boolean colored, int textColor) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.directors = listItems;
        this.colored = colored;
        this.textColor = textColor;
    }
    
    public Object getDesignation(int position)
    {
    	Object itemToReturn = null;
    	
    	try
    	{
    		itemToReturn = ((DirectorObject)directors.get(position)).getDesignation();
    	}
    	catch (Exception exception)
    	{
    		exception.printStackTrace();
    	}
    	
    	return itemToReturn;
    }
    
    public Object getName(int position)
    {
    	Object itemToReturn = null;
    	
    	try
    	{
    		itemToReturn = ((DirectorObject)directors.get(position)).getName();
    	}
    	catch (Exception exception)
    	{
    		exception.printStackTrace();
    	}
    	
    	return itemToReturn;
    }
    
    @Override
    public int getCount()
    {
    	// If directors is null, size() throws and the catch leaves this initial value, so the
    	// count comes back as -1.
    	int itemCount = -1;
    	
    	try
    	{
    		itemCount = directors.size();
    	}
    	catch (Exception exception)
    	{
    		exception.printStackTrace();
    	}
    	
    	return itemCount;
    }

    @Override
    public Object getItem(int position)
    {
    	Object itemToReturn = null;
    	
    	try
    	{
    		itemToReturn = directors.get(position);
    	}
    	catch (Exception exception)
    	{
    		exception.printStackTrace();
    	}
    	
    	return itemToReturn;
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as its id, so ids stay stable only while the list order does
        // not change.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {	
    	View returnView = null;
    	
    	try
    	{
	        DirectorsViewHolder viewHolder;
	        
	        // A null convertView means there is no recycled row to reuse. A row is inflated and
	        // its three child views are cached in a holder on the tag, so later reuse skips
	        // findViewById.
	        if (convertView == null)
	        {
	            convertView = inflater.inflate(R.layout.activity_connectlite_directors_list_item, parent, false);
	            viewHolder = new DirectorsViewHolder();	            
		    	viewHolder.nameView = (TextView)convertView.findViewById(R.id.txtvw_name_activity_connectlite_directors_list_item);
		    	viewHolder.designationView = (TextView)convertView.findViewById(R.id.txtvw_designation_activity_connectlite_directors_list_item);
		    	viewHolder.titleImageView = (ImageView)convertView.findViewById(R.id.imgvw_title_activity_connectlite_directors_list_item);
		
		    	convertView.setTag(viewHolder);
	        }
	        else
	        {	          
	            viewHolder = (DirectorsViewHolder) convertView.getTag();
	        }       
	
	        DirectorObject data = (DirectorObject) directors.get(position);
	        
	        viewHolder.nameView.setText(data.getName());
	        viewHolder.designationView.setText(data.getDesignation());
	        viewHolder.titleImageView.setImageResource(data.getImageResource());
	        
	        // colored is fixed for the adapter's lifetime, so every row of one adapter gets the
	        // same text colour treatment.
	        if (colored)
	        {
	        	viewHolder.nameView.setTextColor(textColor);
	        	viewHolder.designationView.setTextColor(textColor);
	        }
	        
	        // Alternate row background colors
	        if (position % 2 == 1)
	        {
	        	// Odd positions (1, 3, 5) get light grey and even positions (0, 2, 4) get white.
	        	// Both branches set a colour, so a recycled row never keeps the shade of its
	        	// previous position.
	        	convertView.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
	        }
	        else
	        {
	        	convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
	        }
	            
	        returnView = convertView;
    	}
    	catch (Exception exception)
    	{
    		// On any failure the method logs it and returns null instead of a row.
    		Log.e("DirectorsObjectCustomAdapter-getView", exception.toString());
    	}
        
        return returnView;
    }
}
