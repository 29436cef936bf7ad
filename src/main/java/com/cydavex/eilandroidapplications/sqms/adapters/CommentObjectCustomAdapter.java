/*
 * Shows a query's comments, one row each with role, text, date, sender and, when the comment has
 * one, an attachment area. An attachment's status is taken from the first source that applies: a
 * download AttachmentDownloadService still tracks under the query id, "~$~" and the name; a file
 * AttachmentStorage finds under job number, query folder and role folder; otherwise the comment's
 * own size. CommentAttachmentClickListener starts downloads on click. DownloadReceiver applies
 * their results to the registered bar and label and rebinds the list when a download ends. The
 * context must be a QueryDetailsActivity wherever an attachment is shown.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.CommentObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.storage.AttachmentStorage;

import java.text.DecimalFormat;
import java.util.List;

public class CommentObjectCustomAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	protected Context context;	
	/**
	 * Raw list whose elements are read back as CommentObject.
	 */
	private List comments;
	private boolean useTextColor;
	private int textColor;
	/**
	 * When true, odd positions get a light grey background.
	 */
	private boolean shadeAlternateRows;	
	
	public CommentObjectCustomAdapter(Context c, List objects , boolean useTextColor , int textColor , boolean shadeAlternateRows ){		
		inflater = LayoutInflater.from(c);
		this.context = c;
		this.comments = objects ;
		this.useTextColor = useTextColor;
		this.textColor = textColor;
		this.shadeAlternateRows = shadeAlternateRows;		
	}	
	
	@Override
	public int getCount() {
		// Gives -1 only when the list is null, because size() then throws.
		int count=-1;		
		try{		
			count = comments.size();			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}		

	@Override
	public Object getItem(int position) {
		// Stays null for a null list or an index outside it.
		Object item=null;		
		try{
			item =  comments.get(position);			
		}
		catch(Exception e){
			e.printStackTrace();
		}		
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An exception while binding leaves the row as far as it was bound.
		View row_view =null;		
		try{						
			CommentRowViews item;		
			// Inflates and looks up the child views only for a new row; a recycled row brings its
			// CommentRowViews in its tag.
			if (convertView == null) {                            
                item = new CommentRowViews(); 
                row_view = inflater.inflate(R.layout.listitem_sq_querydetail_comments, parent , false); 
               
                //ROW VIEWS
                item.roleView =  (TextView) row_view.findViewById(R.id.txtvw_role_listitem_sq_querydetail_comments);  
                item.commentView =  (TextView) row_view.findViewById(R.id.txtvw_comment_listitem_sq_querydetail_comments);
                item.senderView =  (TextView) row_view.findViewById(R.id.txtvw_emp_name_listitem_sq_querydetail_comments);
                item.dateView =  (TextView) row_view.findViewById(R.id.txtvw_dt_listitem_sq_querydetail_comments);
                item.attachmentLayout =  (LinearLayout) row_view.findViewById(R.id.layout_attch_listitem_sq_querydetail_comments);
                item.attachmentIcon =  (ImageView) row_view.findViewById(R.id.imgvw_attch_listitem_sq_querydetail_comments);
                item.attachmentNameView =  (TextView) row_view.findViewById(R.id.txtvw_attchname_listitem_sq_querydetail_comments);
                item.attachmentSizeView =  (TextView) row_view.findViewById(R.id.txtvw_attachsize_listitem_sq_querydetail_comments);
                item.progressBar =  (ProgressBar) row_view.findViewById(R.id.progressBar_listitem_sq_querydetail_comments);
		        // store the views' references in the tag of the row                                            
                row_view.setTag(item);
            }
            else
            {
                // avoid layout inflation, restore the view holder
                item = (CommentRowViews) convertView.getTag();
                row_view = convertView;
            }   
			// Each field is set on every bind, since a recycled row still shows the previous
			// comment's values.
			item.roleView.setText(((CommentObject)comments.get(position)).getRole());
			
			 //Comments
	        item.commentView.setText(((CommentObject)comments.get(position)).getComment());
	        
	      //Comment date
	        item.dateView.setText(InboxObject.formatDateCaption(((CommentObject)comments.get(position)).getDate()));
	        
	      
	        //Sender
	        item.senderView.setText(((CommentObject)comments.get(position)).getSenderName());
	        
	        // the progress bar's tag names the folder the attachment is stored in
	        if(((CommentObject)comments.get(position)).getRole().contains("Resolver")){
	        	// The tag set here is the role segment of the attachment's storage path, and the
	        	// click listener reads it back later. Every other comment is stored under its
	        	// sender's id.
	        	item.progressBar.setTag("RSL");
	        }else{
	        	item.progressBar.setTag(((CommentObject)comments.get(position)).getSenderId());
	        }
	        
	        
	        // The name is lowercased only for the icon match below; the label shows it as given. A
	        // null or empty name hides the attachment area.
	        String attchName = ((CommentObject)comments.get(position)).getAttachmentName();
	        if(attchName!=null && attchName.length()>0){
	        	attchName = attchName.toLowerCase();
	        	item.attachmentLayout.setVisibility(View.VISIBLE);
	        	item.attachmentNameView.setText(((CommentObject)comments.get(position)).getAttachmentName());
	        	
	        	AttachmentStorage  attachStorage = new AttachmentStorage(context);
	        	// Second "/"-separated segment of the query number, the same folder
	        	// CommentAttachmentClickListener builds.
	        	String folderName = ((QueryDetailsActivity)context).query.getQueryNumber().split("/")[1];
			    
				// The download key is the query id plus "~$~" plus the attachment name.
				// It must match the key built in CommentAttachmentClickListener, or progress
				// cannot be tied back to this row.
				String key = ((QueryDetailsActivity)context).query.getQueryId() +"~$~"+((CommentObject)comments.get(position)).getAttachmentName();
				
				// A tracked download wins over a file on disk: the recycled bar and label are
				// registered for the key so updates reach this row, the label shows
				// "Downloading...." and stored progress is restored, so "60" sets the bar to 60.
				// The label is re-registered only when one is already recorded.
				if(AttachmentDownloadService.hasProgressBar(key)){
					AttachmentDownloadService.setProgressBar(key,item.progressBar);
					if(AttachmentDownloadService.hasTextView(key)){
						AttachmentDownloadService.setTextView(key,item.attachmentSizeView);
					}
					item.attachmentSizeView.setText("Downloading....");
					item.progressBar.setVisibility(View.VISIBLE);
					if(AttachmentDownloadService.hasProgress(key)){
						item.progressBar.setProgress(Integer.parseInt(AttachmentDownloadService.getProgress(key).toString()));
					}
				}else if(attachStorage.fileExists(((QueryDetailsActivity)context).query.getJobNo(),folderName,item.progressBar.getTag().toString(),((CommentObject)comments.get(position)).getAttachmentName())){
					item.attachmentSizeView.setText("Downloaded");
					item.progressBar.setVisibility(View.GONE);
				}else{			
					DecimalFormat fileSizeFormat = new DecimalFormat("#.##");
			        Double calculatedSize = 0.0;
					// Size is taken as a byte count. For example, 2048 shows "2 KB" and 1572864
					// shows "1.5 MB". A non-numeric size throws, and the rest of the row stays unbound.
					if(Integer.parseInt(((CommentObject)comments.get(position)).getAttachmentSize())<1024){
						item.attachmentSizeView.setText(((CommentObject)comments.get(position)).getAttachmentSize()+" Bytes");
	    			}else if(Integer.parseInt(((CommentObject)comments.get(position)).getAttachmentSize())>=1024 && Integer.parseInt(((CommentObject)comments.get(position)).getAttachmentSize())<1048576){
	    				calculatedSize = Double.parseDouble(((CommentObject)comments.get(position)).getAttachmentSize())/1024;
	    				item.attachmentSizeView.setText(fileSizeFormat.format(calculatedSize)+" KB");
	    			}else{
	    				calculatedSize = Double.parseDouble(((CommentObject)comments.get(position)).getAttachmentSize())/1048576;
	    				item.attachmentSizeView.setText(fileSizeFormat.format(calculatedSize)+" MB");
	    			}
					item.progressBar.setVisibility(View.GONE);
				}
				// Icon from the lowercased name's extension; .txt uses the doc icon, .rar and .7z
				// the zip icon, and unlisted extensions the zip icon too.
				if(attchName.endsWith(".pdf")){
					item.attachmentIcon.setImageResource(R.drawable.pdf);
				}else if(attchName.endsWith(".bmp")){
					item.attachmentIcon.setImageResource(R.drawable.bmp);
				}else if(attchName.endsWith(".doc") || attchName.endsWith(".docx") || attchName.endsWith(".txt") ){
					item.attachmentIcon.setImageResource(R.drawable.doc);
				}else if(attchName.endsWith(".gif")){
					item.attachmentIcon.setImageResource(R.drawable.gif);
				}else if(attchName.endsWith(".html")){
					item.attachmentIcon.setImageResource(R.drawable.html);
				}else if(attchName.endsWith(".jpeg")){
					item.attachmentIcon.setImageResource(R.drawable.jpeg);
				}else if(attchName.endsWith(".jpg")){
					item.attachmentIcon.setImageResource(R.drawable.jpg);
				}else if(attchName.endsWith(".png")){
					item.attachmentIcon.setImageResource(R.drawable.png);
				}else if(attchName.endsWith(".tiff")){
					item.attachmentIcon.setImageResource(R.drawable.tiff);
				}else if(attchName.endsWith(".zip") || attchName.endsWith(".rar") || attchName.endsWith(".7z") ){
					item.attachmentIcon.setImageResource(R.drawable.zip);
				}else if(attchName.endsWith(".xls") || attchName.endsWith(".xlsx") ){
					item.attachmentIcon.setImageResource(R.drawable.xls);
				}else{
					item.attachmentIcon.setImageResource(R.drawable.zip);
				}
	        	// Set on each bind; the listener reads the row's views from the clicked layout, so
	        	// it keeps no position.
	        	item.attachmentLayout.setOnClickListener(new CommentAttachmentClickListener(this));
	        }else{
	          	item.attachmentLayout.setVisibility(View.GONE);
	        }
	        // Applied only when enabled, so a recycled row keeps whatever color it already had;
	        // the comment text is not recolored here.
	        if(useTextColor){
	        	item.dateView.setTextColor(textColor);
	        	item.senderView.setTextColor(textColor);
	        	item.roleView.setTextColor(textColor);
	        	item.attachmentNameView.setTextColor(textColor);
	        	item.attachmentSizeView.setTextColor(textColor);
	        	
	        }
	        
	        // Both branches set a color so a recycled row does not keep the shade of its previous
	        // position; with shading on, positions 1, 3 and 5 are grey.
	        if(position%2==1 && shadeAlternateRows){
	        	row_view.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
	        }else{
	        	row_view.setBackgroundColor(context.getResources().getColor(R.color.white));
	        }			
		}catch(Exception e){
			Log.e("CommentObjectCustomAdapter-getView", e.toString());
		}
		return row_view;		
	}

	/**
	 * Receives download updates and applies them to the bar and label AttachmentDownloadService
	 * has registered for the bundle's "key", so results reach whichever row last registered them.
	 */
	static class DownloadReceiver extends ResultReceiver {
	
		final CommentObjectCustomAdapter adapter;
	       
			public DownloadReceiver( CommentObjectCustomAdapter adapter,Handler handler) {
	        	super(handler);
	        	this.adapter = adapter;
	        }

	        @Override
	        protected void onReceiveResult(int resultCode, Bundle resultData) {          
		        super.onReceiveResult(resultCode, resultData);
		        // Only code 1310 is handled; other codes get only the base call.
		        if(resultCode == 1310) {
			        try{
			        	ProgressBar progressBar = AttachmentDownloadService.getProgressBar(resultData.getString("key"));
			        	TextView textView = AttachmentDownloadService.getTextView(resultData.getString("key"));
			        	// Without a registered bar the update is dropped, including a final 100,
			        	// so no row is marked done.
			        	if(progressBar!=null){
			        		if(resultData.containsKey("error")){
			        			Toast.makeText(adapter.context, "Error in downloading, Try again later...", Toast.LENGTH_SHORT).show();		        			
			        			// On an error, the bar is reset and the key's bar, status view and
			        			// progress are all removed, so the next click can start a new
			        			// download; the rows are rebound, since the registered views may
			        			// belong to a row built only for measuring.
			        			progressBar.setProgress(0);
			        			progressBar.setVisibility(View.GONE);
			        			AttachmentDownloadService.clearProgressBar(resultData.getString("key"));
			        			AttachmentDownloadService.clearTextView(resultData.getString("key"));
			        			AttachmentDownloadService.clearProgress(resultData.getString("key"));
			        			adapter.notifyDataSetChanged();
			        		}else{
			        			// Progress arrives as a string, such as "75"; below 100 only the
			        			// bar moves.
			        			int progress = Integer.parseInt(resultData.getString("progress"));
					            progressBar.setProgress(progress);
					            // At 100 the bar hides, the label reads "Downloaded" so the next
					            // click opens the file, the key's registrations and progress are
					            // cleared, and the list is rebound so rows find the file on disk.
					            if(progress ==100){
					            	Toast.makeText(adapter.context, "Attachment successfully downloaded, Please click on it to view...", Toast.LENGTH_SHORT).show();
					            	progressBar.setVisibility(View.GONE);
					            	textView.setText("Downloaded");
					            	AttachmentDownloadService.clearProgressBar(resultData.getString("key"));
				        			AttachmentDownloadService.clearTextView(resultData.getString("key"));
				        			AttachmentDownloadService.clearProgress(resultData.getString("key"));
				        			adapter.notifyDataSetChanged();
					            }
			        		}		        		
			        	}		           
			        }
			        catch(Exception e){
			        	Log.e("CommentObjectCustomAdapter---DownloadReceiver--onReceiveResult", e.toString());
			        }
		        }
	        }
	}
}
