/*
 * Lists the files in an attachment directory as rows of name, size and modification time, with a
 * footer delete button. onCreate picks the directory from the isConnectlite extra, sorts and
 * describes the files, then populateArrayAdapter installs the adapter or shows a message and
 * closes the progress dialog. Row clicks and deletion go to separate listeners built with this
 * activity. Leaving the screen by back or stop clears the adapter's checked rows and count.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.utils.DateController;
import com.cydavex.eilandroidapplications.eilMailLite.database.LocalAttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.AttachmentObjectCustomAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AttachmentsActivity extends SherlockActivity {

	ListView listView;
	/**
	 * Progress dialog shown to the user to indicate any time-taking operation being carried out background
	 */
	private ProgressDialog progressDialog = null;
	
	DateController dateController;
	
	int checkedCount = 0;
	
	Button deleteButton;
	
	/**
	 * Returns the map's size, or 0 when the map is null because the exception is caught.
	 */
	public int getNoOfCheckedElements(HashMap<Integer, String> checkedList){
		int count = 0;
		try{
			count = checkedList.size();
		}
		catch(Exception e){
			Log.e("AttachmentsActivity-getNoOfCheckedElements", e.toString());
		}
		return count;
	}
	
	/**
	 * Sets the footer's visibility and invalidates the list's layout so it is redrawn.
	 */
	public void setFooterVisibility(int visibility){
		try{
			LinearLayout footer = (LinearLayout)findViewById(R.id.eilMail_lite_attachments_footer_layout);
			footer.setVisibility(visibility);
			View lstVwLayout = findViewById(R.id.eilMail_lite_attachments_lstvw_layout);
			lstVwLayout.invalidate();
		}
		catch(Exception e){
			Log.e("AttachmentsActivity-setFooterVisibility", e.toString());
		}
	}

	public void setFooterAnimation(Animation animation) {
		try{
			LinearLayout footer = (LinearLayout)findViewById(R.id.eilMail_lite_attachments_footer_layout);
			footer.startAnimation(animation);
		}
		catch(Exception e){
			Log.e("AttachmentsActivity-setFooterAnimation", e.toString());
		}
	}

	/**
	 * True only when the isConnectlite extra equals "true"; chooses which attachment storage
	 * supplies the directory.
	 */
	boolean isConnectLite = false;
	@SuppressWarnings({ "unchecked", "rawtypes" })
	void populateArrayAdapter(List listItems) {
		try {
			if(listItems != null && listItems.size() > 0) {
				AttachmentObjectCustomAdapter customAdapter = new AttachmentObjectCustomAdapter(AttachmentsActivity.this, listItems,true, Color.BLACK);
				listView.setAdapter(customAdapter);
			}
			else
				new ListViewHelper(this).showMessage("No downloaded attachment found !",Toast.LENGTH_SHORT);
			progressDialog.dismiss();
	    }catch(Exception e){
	    	Log.e("AttachmentsActivity-populate_array_adapter", e.toString());
	    }
	}
	
	@Override
	public void onBackPressed(){
		try{
			// Resets the adapter's checked state before finishing; if that fails, the default back
			// handling runs instead.
			if(listView != null && listView.getAdapter() != null){
				((AttachmentObjectCustomAdapter)listView.getAdapter()).setCheckedCount(0);
				((AttachmentObjectCustomAdapter)listView.getAdapter()).clearChecked();
				((AttachmentObjectCustomAdapter)listView.getAdapter()).notifyDataSetChanged();
			}
			finish();
		}
		catch(Exception e){
			Log.e("AttachmentsActivity-onBackPressed", e.toString());
			super.onBackPressed();
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration _newConfig) {  
    	super.onConfigurationChanged(_newConfig);
    }
	
	ArrayList attachmentList= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			isConnectLite = getIntent().getStringExtra("isConnectlite") == null ? false : (getIntent().getStringExtra("isConnectlite").equals("true") ? true : false);
			
			setContentView(R.layout.activity_eilmaillite_attachments);
			//Initialize the ProgressDialog
			progressDialog = new ProgressDialog(AttachmentsActivity.this);
			
			listView = (ListView) findViewById(R.id.lstvw_eilMaillite_attachments);
			listView.setTextFilterEnabled(true);
			//Listener for individual list items
			listView.setOnItemClickListener(new AttachmentClickListener(AttachmentsActivity.this));
			
			// The delete footer starts hidden.
			setFooterVisibility(View.GONE);
			
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			
			deleteButton = (Button) findViewById(R.id.eilMail_lite_attachments_footer_delete);
			dateController = new DateController();
			
			// Stays null when the chosen storage reports no directory, which leads to the
			// no-attachment message.
			File dir = null;
			if(!isConnectLite){
				LocalAttachmentStorage attachObj = new LocalAttachmentStorage(this);
				if(attachObj.getAttachmentDir() != null)
					dir = new File(attachObj.getAttachmentDir());
			}else if(isConnectLite){
				AttachmentStorage attachObj = new AttachmentStorage(this);
				if(attachObj.getAttachmentDir() != null)
					dir = new File(attachObj.getAttachmentDir());
			}
				
			
			 List<AttachmentObject> listItems = null;
	      	 if(dir!= null) {
	      		 listItems = new ArrayList<AttachmentObject>();
	      		 File f[];
	      		 // listFiles gives null when the path is not a readable directory; then the list
	      		 // stays empty and the message is shown.
	      		 f = dir.listFiles();
	      		 if(f!=null)
	      			 Arrays.sort(f,new AttachmentSortComparator(this));
	      		 
	      		 if(f!=null){
		      		 
		          		// Sizes below 1024 bytes are shown in bytes, below 1048576 in KB,
		          		// otherwise in MB, with at most two decimals; e.g. 500 gives "500 Bytes",
		          		// 1536 gives "1.5 KB", 3145728 gives "3 MB".
		          		for (int i=0; i < f.length; i++){
		          			//To calculate file size
		      				DecimalFormat newFormat = new DecimalFormat("#.##");
		      				String fileSize;
							if ((int)f[i].length() < 1024)
								fileSize = String.valueOf(f[i].length()) + " Bytes";
							else if((int)f[i].length() >= 1024 && (int)f[i].length() < 1048576)
								fileSize = newFormat.format(Double.parseDouble(String.valueOf(f[i].length()))/1024) + " KB";
							else
								fileSize = newFormat.format(Double.parseDouble(String.valueOf(f[i].length()))/1048576) + " MB";
							// The modification time in the form InboxObject.formatLongTime reads.
							listItems.add(new AttachmentObject(f[i].getName(),fileSize,new java.text.SimpleDateFormat("MMM dd, yyyy KK:mm:ss a").format(new Date(f[i].lastModified())) ));
		          		}
	      		      }
	      	 	}
	      	 // Called even when dir is null, so the progress dialog is closed and the empty
	      	 // message shown in that case too.
	      	 populateArrayAdapter(listItems);
	      	 // The delete listener is attached only after the list is populated; an exception
	      	 // earlier in onCreate leaves the button without it.
	      	 deleteButton.setOnClickListener(new DeleteAttachmentsClickListener(this) );
		} catch (Exception e) {
			Log.e("AttachmentsActivity-onCreate", e.toString());
		}
	}
	
	@Override
	protected void onStop() {
		// Clears checked rows when the activity stops, so a return to it shows no leftover
		// selection.
		super.onStop();
		try{
			if(listView != null && listView.getAdapter() != null){
				((AttachmentObjectCustomAdapter)listView.getAdapter()).setCheckedCount(0);
				((AttachmentObjectCustomAdapter)listView.getAdapter()).clearChecked();
				((AttachmentObjectCustomAdapter)listView.getAdapter()).notifyDataSetChanged();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
