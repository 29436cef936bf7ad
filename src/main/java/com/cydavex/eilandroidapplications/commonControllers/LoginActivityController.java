/*
 * Runs the login screen. It attaches touch, editor and click listeners to the user-name field, the
 * password field and the sign-in button. If an employee number was saved by an earlier "stay
 * logged in" sign-in, it fills both fields and clicks the button itself, so LoginTask starts at
 * once. The options menu keeps only the exit and contact-us entries. LoginTask reports its result
 * through the messenger field.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.connectLite.BirthdayActivity;

public class LoginActivityController extends SherlockActivity
{

	/**
	 * Left package-visible because LoginClickListener and LoginTask reach it through the
	 * controller.
	 */
	ListViewHelper messenger=null; //Custom Class for displaying the messages as Toast.
	
	/**
	 * onCreate method sets up the login screen and signs in automatically when saved credentials exist.
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			// The same preference file that LoginTask writes when "stay logged in" is checked.
			SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences(getResources().getString(R.string.logincredentials_sharedpreference_filename), MODE_PRIVATE);
			setContentView(R.layout.activity_connectlite_login_main);
			messenger=new ListViewHelper(getApplicationContext());
			final EditText edtxt_connectliteLoginUsername=(EditText)findViewById(R.id.edtxt_lgnUserName);
			final EditText edtxt_connectliteLoginPassword=(EditText)findViewById(R.id.edtxt_lgnPassword);
			final Button btn_connectliteLoginSignin=(Button)findViewById(R.id.btn_lgnSignIn);
			getSupportActionBar().setDisplayShowTitleEnabled(false);

			edtxt_connectliteLoginUsername.setOnTouchListener(new UserNameTouchListener(this));

			edtxt_connectliteLoginPassword.setOnTouchListener(new PasswordTouchListener(this));

			edtxt_connectliteLoginPassword.setOnEditorActionListener(new PasswordEditorActionListener(this,btn_connectliteLoginSignin));

			btn_connectliteLoginSignin.setOnClickListener(new LoginClickListener(this,edtxt_connectliteLoginUsername,edtxt_connectliteLoginPassword));
			
			// LoginTask writes the number and password keys together, so the presence of the
			// number key is enough to sign in automatically. performClick runs LoginClickListener
			// synchronously, which starts the background task from inside onCreate.
			if(sharedPreferences.contains(getResources().getString(R.string.logincredentials_sharedpreference_key_empno)))
			{
				
				edtxt_connectliteLoginUsername.setText(sharedPreferences.getString(getResources().getString(R.string.logincredentials_sharedpreference_key_empno), null));
				edtxt_connectliteLoginPassword.setText(sharedPreferences.getString(getResources().getString(R.string.logincredentials_sharedpreference_key_emppass), null));
				btn_connectliteLoginSignin.performClick();
			}
			
			// The task's result is delivered on the UI thread only after onCreate returns, so this
			// flag is already set by the time the result is handled.
			if(sharedPreferences.contains(getResources().getString(R.string.sharedpreference_key_autoupdate)))
			{
				ApplicationGlobalData.setAutoUpdate(sharedPreferences.getBoolean(getResources().getString(R.string.sharedpreference_key_autoupdate), true));
			}
				
		}
		catch(Exception e)
		{
			Log.e("LoginActivityController-onCreate", e.toString());
		}		
	}

	/**
	 * The onCreateOptionsMenu method sets the login Menu to the Action Bar Menu option.
	 */

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		
		try {
			// Inflates the shared main menu and removes the entries not offered on the login
			// screen. If inflation fails, this returns false and no menu is shown.
			getSupportMenuInflater().inflate(R.menu.activity_main, menu);
			menu.removeItem(R.id.menu_view_all);
			menu.removeItem(R.id.menu_signOut);
			menu.removeItem(R.id.eilmaillite_menu_home);
			menu.removeItem(R.id.eilmaillite_menu_download);
			menu.removeItem(R.id.menu_attachments);
			menu.removeItem(R.id.menu_autoupdate);
	
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;	
		
	}

	/**
	 * The onOptionsItemSelected method specifies the functionality for the associated action bar menu items.
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		boolean toReturn=true;
		try
		{
			switch(menuItem.getItemId()) 
			{
			
			case R.id.menu_exit:
				// Closes only this activity.
				finish();
				break;
			
 
			case R.id.menu_contactUs:

				// Opens BirthdayActivity with the extra UTILITY set to CONTACT_US; that activity
				// decides what to show.
				final Intent callingIntent= new Intent().setClass(this,BirthdayActivity.class);
				callingIntent.putExtra("UTILITY", "CONTACT_US");
				startActivity(callingIntent);
				break;	
			
			default:
				// Items not listed above fall back to the default handling and its return value.
				toReturn=super.onOptionsItemSelected(menuItem);
			}
		}
		catch(Exception e)
		{
			Log.e("LoginActivityController-onOptionsItemSelected", e.toString());
			toReturn=false;
		}
		return toReturn;
	}
}
