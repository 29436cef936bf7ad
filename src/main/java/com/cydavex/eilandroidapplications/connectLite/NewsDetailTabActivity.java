/*
 * Tabbed detail view for one news story, with three fragment tabs for the story, its comments and
 * a comment form. Its menu starts from the shared activity_main resource and strips the items that
 * belong to the main screens, leaving the download item. Choosing download starts a background
 * service that saves the story's attachment into the app's attachment directory.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.TabSwipeActivityController;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

public class NewsDetailTabActivity  extends TabSwipeActivityController {
	
	public NewsDetailTabActivity() {
		
	}
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
	
	@SuppressWarnings("unchecked")
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		try{
			super.onCreate(savedInstanceState);
			
			// Each tab is given null arguments.
			addTab("News Detail", StoryDetailFragment.class, null);
			addTab("View Comments", TopStoryViewCommentsFragment.class, null);
			addTab("Post Comment", TopStoryPostCommentFragment.class, null);
		    
		}catch(Exception ex){
			Log.e("NewsDetailTabActivity-onCreate", ex.toString());
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		try{
			// Inflate the menu; this adds items to the action bar if it is present.
			MenuInflater inflater = getSupportMenuInflater();
			inflater.inflate(R.menu.activity_main, menu);
			// The download item is not in this removal list, so it stays available on this screen.
			menu.removeItem(R.id.menu_view_all);
			menu.removeItem(R.id.menu_signOut);
			menu.removeItem(R.id.eilmaillite_menu_home);
			menu.removeItem(R.id.menu_contactUs);
			menu.removeItem(R.id.menu_exit);
			menu.removeItem(R.id.menu_attachments);
			menu.removeItem(R.id.menu_autoupdate);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		 return true;
    }
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
		boolean state = false;
		try{
			// state starts false; only the download case and the base class set it.
			switch (item.getItemId()) {
	        case R.id.eilmaillite_menu_download:
	        	Intent downloadIntent = new Intent(this, AttachmentDownloadService.class);
				AttachmentStorage attachmentStorage = new AttachmentStorage(this);
				String attachmentDir = attachmentStorage.getAttachmentDir();
				// The document id comes from the IMGNAME extra of the intent that opened this
				// screen; if that extra is missing the service receives a null docid.
				String fName = getIntent().getStringExtra("IMGNAME");
				downloadIntent.putExtra("docid", fName);
				downloadIntent.putExtra("attachmentDir", attachmentDir);
				// The download runs in the service, not on this thread, and the item counts as
				// handled as soon as the service is started.
				startService(downloadIntent);
				state = true;
	        	break;
	        default:
	            state = super.onOptionsItemSelected(item);
	            break;
	        }
		}
		catch (Exception e) {
			Log.e("WhatsNewDetailActivity-onOptionsItemSelected", e.toString());
			// Any failure while building or starting the download reports the item as not handled.
			state = false;
		}
		 return state;
    }
}
