/*
 * Main tabbed screen of the news section: on creation it adds four fragment tabs through the
 * inherited addTab, and its action bar reuses the shared activity_main menu minus two items. A
 * menu choice opens the all-apps home, the view-all stories list, attachments or a contact screen,
 * signs the user out, or closes the activity. Anything it does not match is passed to the base
 * controller, and any exception while handling a choice reports it as not handled.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonControllers.LoginActivityController;
import com.cydavex.eilandroidapplications.commonControllers.TabSwipeActivityController;
import com.cydavex.eilandroidapplications.eilMailLite.AttachmentsActivity;

public class MainTabActivity extends TabSwipeActivityController {
	
	public MainTabActivity() {
		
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
			// Tabs are registered only after super.onCreate, and each passes a fragment class with
			// null arguments, so no tab starts with a bundle; a failure here is only logged.
			addTab("Top Stories", TopStoriesFragment.class, null);
		    addTab("What's New", WhatsNewTab.class, null);
		    addTab("Utilities", UtilitiesFragment.class, null); 
		    addTab("Directorate", DirectorsFragment.class, null);
		}catch(Exception ex){
			Log.e("MainTabActivity-onCreate", ex.toString());
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		try{
			// Inflate the menu; this adds items to the action bar if it is present.
			MenuInflater inflater = getSupportMenuInflater();
			inflater.inflate(R.menu.activity_main, menu);
			// The same menu resource serves other screens, so the download and auto-update items
			// are dropped here to keep them off this screen.
			menu.removeItem(R.id.eilmaillite_menu_download);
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
		boolean state = true;
		try{
			// state starts true, so cases that never set it (view all, attachments, contact us)
			// still report the item as handled.
			switch (item.getItemId()) {
	        case R.id.eilmaillite_menu_home:
	            Intent startAllAppScreenActivityIntent = new Intent(this, AllAppScreenActivity.class);
	            startActivity(startAllAppScreenActivityIntent);
	            // Finishing after the start takes this screen off the back stack, so Back from the
	            // all-apps screen does not return here.
	            finish();
	            state = true;
	            break;
	        case R.id.menu_view_all:
	        	Intent topStoriesIntent = new Intent(this, TopStoriesViewAllActivity.class);
	        	startActivity(topStoriesIntent);
	        	break;
	        case R.id.menu_signOut:
	        	SharedPreferences.Editor loginPrefs = getApplicationContext().getSharedPreferences(
						getResources().getString(R.string.logincredentials_sharedpreference_filename), MODE_PRIVATE).edit();
				// The stored number, password and name keys are removed and commit writes them
				// synchronously, so the login is cleared before the login screen opens; finish
				// then stops Back from reaching this signed-in screen.
				loginPrefs.remove(getResources().getString(R.string.logincredentials_sharedpreference_key_empno));
				loginPrefs.remove(getResources().getString(R.string.logincredentials_sharedpreference_key_emppass));
				loginPrefs.remove(getResources().getString(R.string.logincredentials_sharedpreference_key_empname));
				loginPrefs.commit();
				Intent loginIntent = new Intent().setClass(this, LoginActivityController.class);
				startActivity(loginIntent);
				finish();
	            break;
	        case R.id.menu_attachments:
	        	Intent intent = new Intent(this, AttachmentsActivity.class);	
				// The flag is sent as the string "true", not as a boolean extra.
				intent.putExtra("isConnectlite", "true");
				startActivity(intent);
				break;
	        case R.id.menu_contactUs:
	        	Intent contactNoIntent = new Intent().setClass(this, BirthdayActivity.class);
				// The contact screen is the birthday activity, told which view to show by the
				// UTILITY extra.
				contactNoIntent.putExtra("UTILITY", "CONTACT_US");
		    	startActivity(contactNoIntent);
				break;
	        case R.id.menu_exit:
	        	finish();
	            state = true;
	            break;
	        default:
	            // Unmatched items go to the base class, and its answer is returned.
	            state = super.onOptionsItemSelected(item);
	            break;
	        }
		}
		catch (Exception e) {
			Log.e("MainTabActivity-onOptionsItemSelected", e.toString());
			state = false;
		}
		 return state;
    }
}
