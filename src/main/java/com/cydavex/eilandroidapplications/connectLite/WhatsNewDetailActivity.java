/*
 * Detail screen for a What's New item. onCreate shows a progress dialog while a
 * WhatsNewDetailLoadRunnable thread fetches the content and a WhatsNewDetailLoadHandler delivers
 * it to showDetail. showDetail sets the title from the TITLE extra and picks one of three outcomes
 * from the first detail string. The options menu, pruned of most shared entries, handles a
 * download item by starting AttachmentDownloadService for the document named by the IMGNAME extra.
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

public class WhatsNewDetailActivity extends SherlockActivity {

	ProgressDialog progressDialog = null;
	
	@Override
	/*
	 * Listener for any change in the screen orientation or view
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	/*
	 * Function to create the screen and show data
	 */
	public void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);	
			
			setContentView(R.layout.activity_connectlite_whatsnew_detail);
			
			progressDialog = new ProgressDialog(this);
			
			WhatsNewDetailLoadHandler pageHandler = new WhatsNewDetailLoadHandler(this);
			
			Thread loadDetailThread = new Thread(new WhatsNewDetailLoadRunnable(this, pageHandler));
			loadDetailThread.start();			
			progressDialog.setMessage("Loading....");
			progressDialog.show();
			
			Button backButton = (Button)findViewById(R.id.btn_back_activity_connectlite_whatsnew_detail);
	    	backButton.setOnClickListener(new WhatsNewDetailBackListener(this));
		}
		catch (Exception exception)
		{
			Log.e("WhatsNewDetailActivity-onCreate", exception.toString());
		}			
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			// The shared main menu is inflated and then pruned. Items not removed here, such as
			// the download item handled in onOptionsItemSelected, stay visible.
			MenuInflater inflater = getSupportMenuInflater();		
			inflater.inflate(R.menu.activity_main, menu);
			menu.removeItem(R.id.menu_view_all);
			menu.removeItem(R.id.menu_signOut);
			menu.removeItem(R.id.eilmaillite_menu_home);
			menu.removeItem(R.id.menu_contactUs);
			menu.removeItem(R.id.menu_exit);
			menu.removeItem(R.id.menu_attachments);
			menu.removeItem(R.id.menu_autoupdate);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}		
		
		// Returning true lets the menu be displayed even if pruning threw.
		return true;
	}
	
	@Override
    protected void onDestroy()
    {
		super.onDestroy();
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnValue = false;
		
		try
		{
			switch (item.getItemId())
			{	
				/*
				 * Download file if selected
				 */
				case R.id.eilmaillite_menu_download:
		       {
					Intent intent = new Intent(this, AttachmentDownloadService.class);

					// The directory obtained here is passed to the service under the key
					// attachmentDir.
					AttachmentStorage storage = new AttachmentStorage(this);

					String attachmentDir = storage.getAttachmentDir();

					// Set attachment service doc item id and attachment dir
					intent.putExtra("docid", getIntent().getStringExtra("IMGNAME"));

					intent.putExtra("attachmentDir", attachmentDir);

					// start the document download service
					startService(intent);
				   
				   // true marks the selection as handled here.
				   returnValue = true;
				   break;
		       }
				/*
				 * Call superclass for all other menu buttons
				 */
		       default:
		    	   // Every other item goes to the superclass, and its result is returned.
		    	   returnValue = super.onOptionsItemSelected(item);
			}
		}
		catch (Exception exception)
		{
			Log.e("WhatsNewDetailActivity-onOptionsItemSelected", exception.toString());
		}

		// Stays false when an exception was logged.
		return returnValue;
	}
	
	void showDetail(String[] details)
	{
		try
		{	
			// The title is set before the details are checked, so it shows even when an alert
			// follows.
			String title = getIntent().getStringExtra("TITLE");
			TextView textview = (TextView)findViewById(R.id.txtvw_title_storydetail_activity_connectlite_whatsnew_detail);
			textview.setText(title);
			
			// The outcome depends on details[0], compared without regard to case. Null or "false"
			// brings the unsupported-file dialog with Download and Cancel, and "SERVER_ERROR"
			// brings the server alert. Any other value is shown as the story text; for example,
			// "False" takes the first path, while "Body text" is displayed.
			if (details[0] != null && !details[0].equalsIgnoreCase("false"))
			{
				if (details[0] != null && !details[0].equalsIgnoreCase("SERVER_ERROR"))
				{
					textview = (TextView)findViewById(R.id.txtvw_storydetail_activity_connectlite_whatsnew_detail);
					textview.setText(details[0]);
										
					// Each of the three branches dismisses the progress dialog before showing text
					// or an alert.
					progressDialog.dismiss();
				}
				else
				{
					progressDialog.dismiss();
					
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Message").setMessage("Server not responding, please try again later. Sorry for inconvenience !").
					setPositiveButton("OK", new WhatsNewDetailOkListener(this)).
					show();
				}
			}
			else
			{
				progressDialog.dismiss();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Message").setMessage("File not supported. However, you can download and view the file !").
				setPositiveButton("Download", new WhatsNewDetailDownloadListener(this)).
				setNegativeButton("Cancel", new WhatsNewDetailCancelListener(this)).
				show();
			}		
		}
		catch (Exception exception)
		{
			Log.e("WhatsNewDetailActivity-populate_array_adapter", exception.toString());
		}
	}
}
