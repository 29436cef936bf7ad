/*
 * Shows a message body with a name and designation taken from the launching intent. onCreate
 * starts a MessageLoadTask thread with a MessageHandler and shows a progress dialog.
 * populateMessage then fills in the text and, when the status is not an error, starts a
 * BitmapLoadTask thread with an ImageHandler. When the body can't be shown, an alert offers to
 * download the file instead, and the download menu item starts AttachmentDownloadService with the
 * message's document id and the attachment directory.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

public class DirectorMessageActivity extends SherlockActivity {

	ProgressDialog progressDialog = null;
	/**
	 * Set by MessageHandler when the message arrives; the download menu and prompt read its
	 * document id.
	 */
	DirectorMessageObject message = null;
	
	/**
	 * The body is shown only if it has at least 10 characters and the status is not "error". A
	 * null message, an error status, or a null or shorter body leads to the download prompt
	 * instead; for example, a 9-character body is not shown.
	 */
	void populateMessage(DirectorMessageObject chMessage) {
		try {
			// result is null when no message arrived, which skips the image load below.
			String result = chMessage != null ? chMessage.getStatus() : null;
			String name = this.getIntent().getStringExtra("NAME");
			String designation = this.getIntent().getStringExtra("DESIG");
			
			// The photo is fetched only for a loaded message whose status is not "error".
			if(result!=null && !"error".equals(result)){
				ImageHandler rootHandler = new ImageHandler(this);
				new Thread(new BitmapLoadTask(this,
						designation,rootHandler)).start();
				// The dialog is reopened while the image loads, and this method does not dismiss
				// it on the success path.
				progressDialog.show();
			}
			
			TextView tv = (TextView)this.findViewById(R.id.txtvw_title_storydetail_activity_connectlite_topstories_detail);
			tv.setText(name);
			tv = (TextView)this.findViewById(R.id.txtvw_date_storydetail_activity_connectlite_topstories_detail);
			tv.setText(designation);
			
			if(chMessage!=null && !chMessage.getStatus().equals("error") && chMessage.getBody()!=null && chMessage.getBody().length()>=10){
				tv = (TextView)this.findViewById(R.id.txtvw_storydetail_activity_connectlite_topstories_detail);
				String msg = chMessage.getBody();
				tv = (TextView)this.findViewById(R.id.txtvw_storydetail_activity_connectlite_topstories_detail);
				tv.setText(msg);
			}else{
				// Closes the loading dialog before the download prompt appears.
				progressDialog.dismiss();
				new AlertDialog.Builder(this)
				.setTitle("Message")
				.setMessage("File not supported. However, you can download and view the file !")
				.setPositiveButton("Download", new DownloadClickListener(this))
				.setNegativeButton("Cancel", new DirectorMessageExitListener(
						DirectorMessageActivity.this)).show();
			}
		} catch (Exception e) {
			Log.e("DirectorMessageActivity-populate_array_adapter",
					e.toString());
		}
	}

	/*
	 * This function is called when orientation event is fired
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_topstories_detail);
			
			progressDialog = new ProgressDialog(DirectorMessageActivity.this);
			
			MessageHandler msgHandler = new MessageHandler(this);
			new Thread(new MessageLoadTask(this,
					msgHandler)).start();
			
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			
			Button close = (Button) this
					.findViewById(R.id.btn_back_activity_connectlite_topstories_detail);
			close.setOnClickListener(new CloseClickListener(
					DirectorMessageActivity.this));

		} catch (Exception e) {
			Log.e("DirectorMessageActivity-onCreate", e.toString());
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try{
			/*Inflate the menu; this adds items to the action bar if it is present.*/
			MenuInflater inflater = this.getSupportMenuInflater();
		    // Reuses the shared main menu resource and removes seven items this screen doesn't
		    // use; whatever remains is dispatched through onOptionsItemSelected.
		    inflater.inflate(R.menu.activity_main, menu);
			
			/*Removing unnecessary menu items in the list*/
			menu.removeItem(R.id.menu_view_all);
			menu.removeItem(R.id.menu_signOut);
			menu.removeItem(R.id.eilmaillite_menu_home);
			menu.removeItem(R.id.menu_contactUs);
			menu.removeItem(R.id.menu_exit);
			menu.removeItem(R.id.menu_attachments);
			menu.removeItem(R.id.menu_autoupdate);
		    
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true even if inflation failed, so the menu is still displayed, possibly empty.
		return true;
	}
	
	/*
     * This function is for handling the menu clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean retVal = false;
    	try{
    		switch (item.getItemId()) {
    			case R.id.eilmaillite_menu_download: {
    			//Task- saving to phone storage when user clicks the download menu
    				Intent intent = new Intent(this, AttachmentDownloadService.class);
    		        // The directory is resolved on each click and passed to the service next to
    		        // the docid extra.
    		        String attachmentDir = new AttachmentStorage(this).getAttachmentDir();
    		        // message is not set in this class. If the menu is used before it is set,
    		        // getDocId throws on null, the catch below logs the exception, and retVal
    		        // stays false.
    		        intent.putExtra("docid", message.getDocId());
    		        intent.putExtra("attachmentDir", attachmentDir);
    		        startService(intent);
    				retVal = true;
    				break;
    			}
    			default:{
    				retVal = super.onOptionsItemSelected(item);
    			}
    		}    		
    	}catch (Exception e) {
			Log.e("WhatsNewDetailActivity-onOptionsItemSelected",
					e.toString());
		}
    	return retVal;
     }

}
