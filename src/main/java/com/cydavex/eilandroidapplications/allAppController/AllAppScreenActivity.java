/*
 * Builds the landing screen for the sub-applications. Three image buttons open their own screens
 * through listener classes that then finish this activity, and two buttons show a placeholder
 * dialog. onCreate also shows an optional message from the launching intent in a dialog, and
 * brings the scheduled update in line with the auto-update setting. The options menu toggles that
 * setting through its title text, signs out by deleting stored credentials, opens the contact
 * screen or exits.
 */
package com.cydavex.eilandroidapplications.allAppController;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.commonServiceInterface.PeriodicUpdateService;
import com.cydavex.eilandroidapplications.commonServiceInterface.ScheduledUpdateBroadcastReciever;

public class AllAppScreenActivity extends SherlockActivity
{   
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Everything, including super.onCreate, sits in one try. An exception at any step skips
    	// all later steps, leaves the screen partly set up, and is only logged.
    	try{
	    	super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.activity_application_landing_screen);
	        
	        // Reference to connection land button.
	        ImageView connectLiteButton = (ImageView) findViewById(R.id.btn_connectlite_activity_application_landing_screen);
	        // Each icon is decoded from resources and replaced by the bitmap
	        // getRoundedCornerBitmap returns for argument 20, before being set on its button.
	        Bitmap connectliteicon_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.land_screen_connectlite);
			connectliteicon_bmp = ListViewHelper.getRoundedCornerBitmap(connectliteicon_bmp,20);
	        connectLiteButton.setImageBitmap(connectliteicon_bmp);
	        // Adding onclick listener
	        connectLiteButton.setOnClickListener(new ConnectLiteClickListener(this));
	        
	        // Reference to maillite button
	        ImageView maillitebutton = (ImageView) findViewById(R.id.btn_maillite_activity_application_landing_screen);
	        Bitmap maillitebutton_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.land_screen_maillite);
	        maillitebutton_bmp = ListViewHelper.getRoundedCornerBitmap(maillitebutton_bmp,20);
	        maillitebutton.setImageBitmap(maillitebutton_bmp);
	        // Adding on click listener
	        maillitebutton.setOnClickListener(new MailLiteClickListener(this));
	        
	        // Reference to sqms button
	        ImageView sqmsbutton = (ImageView) findViewById(R.id.btn_sqlite_activity_application_landing_screen);
	        Bitmap sqmsbutton_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.land_screen_sqlite);
	        sqmsbutton_bmp = ListViewHelper.getRoundedCornerBitmap(sqmsbutton_bmp,20);
	        sqmsbutton.setImageBitmap(sqmsbutton_bmp);
	        // Adding on onclick listener
	        sqmsbutton.setOnClickListener(new SqmsClickListener(this));
	        
	        // Reference to buttons for upcoming application
	        Button appFourButton = (Button) findViewById(R.id.btn_app_4_activity_application_landing_screen);
	        appFourButton.setOnClickListener(new AppFourClickListener(this));
	        
	        // Reference to buttons for upcoming application
	        Button appFiveButton = (Button) findViewById(R.id.btn_app_5_activity_application_landing_screen);
	        appFiveButton.setOnClickListener(new AppFiveClickListener(this));
	        // Display appropriate message fetched from intent.
	        String msg = getIntent().getStringExtra("msg");
	        // Fetching message
	        if(msg!=null && !msg.equals("null") && msg.length()>5){
				// Reached only when the intent extra "msg" is present, is not the literal text
				// "null" and has more than five characters; e.g. "Saved" (5) shows nothing, while
				// "Welcome" (7) opens this dialog.
				final Dialog	dialog = new Dialog(this,R.style.CustomDialogTheme);
				dialog.setContentView(R.layout.dialog_allappscreen_msg);
						    
				TextView text = (TextView) dialog.findViewById(R.id.txtvw_allappscreen_msg);
				text.setText(msg);
				
				Button btn_ok = (Button) dialog.findViewById(R.id.btn_allappscreen_msg_Ok);
				
				// The text and the OK button share one width: 80 percent of the display width,
				// truncated to int; e.g. a display 720 px wide gives 576 px.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)((getWindowManager().getDefaultDisplay().getWidth())*0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
				
				text.setLayoutParams(lp);
				btn_ok.setLayoutParams(lp);
				
			    btn_ok.setOnClickListener(new DismissDialogClickListener(this,dialog));
			    
			    dialog.show();
	        }
	           
	        // <<<<<<< Handling Auto Update Notification Case >>>>>>>>>>>>>>>
	        // Checking if the update is scheduled already. If not and auto update is true, then schedule it. Then finally check if auto update is false, and the update is scheduled (then cancel it.).
	        if(!(new ScheduledUpdateBroadcastReciever().isUpdateScheduled(this)) && ApplicationGlobalData.getAutoUpdate())
	        {
	        	// Runs when no update is scheduled and auto update is on. With auto update on and
	        	// an update already scheduled, the next branch restarts PeriodicUpdateService by
	        	// stopping and then starting it. With auto update off, neither branch runs and the
	        	// check below cancels any existing schedule.
	        	new ScheduledUpdateBroadcastReciever().scheduleUpdate(this);
	        }
	        else if(ApplicationGlobalData.getAutoUpdate())
	        {
	        	// Auto update is already scheduled, so restart the update service.
				Intent intent = new Intent(this,PeriodicUpdateService.class);
				// Stopping the service.
				stopService(intent);
				// Starting again.
				startService(intent);
	        }
	        
	        // This runs after the branches above. With auto update on, the first operand fails and
	        // nothing is cancelled.
	        if(!(ApplicationGlobalData.getAutoUpdate()) && new ScheduledUpdateBroadcastReciever().isUpdateScheduled(this))
	        {
	        	new ScheduledUpdateBroadcastReciever().cancelScheduledUpdate(this);        	
	        }	      	       
        }
        catch (Exception e){
        	// Only the exception's toString is logged, without a stack trace.
        	Log.e("LoginActivityController-onCreate", e.toString());
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try
        {
		        // Inflates the shared activity_main menu with the Sherlock inflater, then removes
		        // four of its items from this screen's copy.
		        MenuInflater menuInflater = getSupportMenuInflater();
		        menuInflater.inflate(R.menu.activity_main, menu);
				menu.removeItem(R.id.menu_view_all);
				menu.removeItem(R.id.eilmaillite_menu_home);
				menu.removeItem(R.id.eilmaillite_menu_download);
				menu.removeItem(R.id.menu_attachments);
				
				// The toggle in onOptionsItemSelected reads this title, so with auto update off
				// the title is set to "Show Notifications". Otherwise the title inflated from the
				// menu resource is kept.
				if(!ApplicationGlobalData.getAutoUpdate())
	            {
	            		MenuItem mi = menu.findItem(R.id.menu_autoupdate);
	            		mi.setTitle("Show Notifications");
	            }
		        return true;
        }
		catch (Exception e) {
			// Returning false means the menu is not displayed.
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		try{			
        	switch(item.getItemId()){
	        		case R.id.menu_autoupdate:
	        			{
	        				// The current title, not the stored setting, decides the direction. A
	        				// title containing "Hide" turns auto update off and switches the title
	        				// to "Show Notifications"; any other title turns it on and switches it
	        				// to "Hide Notifications".
	        				if(item.getTitle().toString().contains("Hide"))
	        				{
	        					ApplicationGlobalData.applyAutoUpdate(false, this);
	        					item.setTitle("Show Notifications");
	        				}
	        				else
	        				{
	        					ApplicationGlobalData.applyAutoUpdate(true, this);
	        					item.setTitle("Hide Notifications");
	        				}
	        				break;
	        			}
	        		case R.id.menu_signOut:
		        	    {      
		        		     // Sign-out removes the employee number, password and name keys from
		        		     // the private credentials preferences file. commit writes them
		        		     // synchronously, before the login screen starts and this activity
		        		     // finishes.
		        		     SharedPreferences sp 	= getApplicationContext().getSharedPreferences(getResources().getString(R.string.logincredentials_sharedpreference_filename), MODE_PRIVATE);
		        		     SharedPreferences.Editor editor 		  	= sp.edit();
		        		     
		        		     editor.remove(getResources().getString(R.string.logincredentials_sharedpreference_key_empno));
		        		     editor.remove(getResources().getString(R.string.logincredentials_sharedpreference_key_emppass));
		        		     editor.remove(getResources().getString(R.string.logincredentials_sharedpreference_key_empname));
		        		     editor.commit();
		        		     
		        		     Intent appController = new Intent().setClass(this, com.cydavex.eilandroidapplications.commonControllers.LoginActivityController.class);
		        		     startActivity(appController);
		        		     finish();
		        		     break;
		        	    }
	        		case R.id.menu_contactUs:
        			{
        				// Contact us opens BirthdayActivity with the extra UTILITY=CONTACT_US.
        				Intent cu = new Intent().setClass(this, com.cydavex.eilandroidapplications.connectLite.BirthdayActivity.class);
        				cu.putExtra("UTILITY", "CONTACT_US");
        				startActivity(cu);
        				break;
        			}
	        		case R.id.menu_exit:
	        			{
	        				finish();
	        				break;
	        			}
	        		default:
	        			{
	        				// Unhandled items go to the superclass, whose result is returned.
	        				handled = super.onOptionsItemSelected(item);
	        				break;
	        			}
        	}
        }
        catch(Exception e){
        	// Any exception while handling an item is logged, and the item is reported as not
        	// handled.
        	Log.e("AllAppScreenActivity-onOptionsItemSelected", e.toString());
        	handled = false;
        }
		return handled;
	}   
}
