/*
 * Provides the sign-in screen. It wires the mail id field, the password field and the sign-in
 * button to their listeners, then checks the login shared preferences. With a saved mail id, both
 * fields are filled from it and the button is clicked in code, so login runs without user input.
 * Otherwise FetchEmailTask is started and the local inbox and attachment tables are dropped.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.eilMailLite.database.AttachmentTable;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;

public class LoginActivity extends SherlockActivity{
	ListViewHelper messageHelper = null;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			// The preference file name and keys come from string resources, so any code that saves
			// credentials must use the same resource names.
			SharedPreferences pref = getSharedPreferences(getResources().getString(R.string.logincredentials_sharedpreference_filename) , Context.MODE_PRIVATE);
			
			setContentView(R.layout.activity_eilmaillite_login_main);
			
			final EditText mailIdEditText = (EditText)findViewById(R.id.eilMail_lite_edtxt_lgnMailId);
			final EditText passEditText = (EditText)findViewById(R.id.eilMail_lite_edtxt_lgnPassword);
			final Button button = (Button)findViewById(R.id.eilMail_lite_btn_lgnSignIn);
			
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			mailIdEditText.setOnTouchListener(new MailIdTouchListener(LoginActivity.this));
			passEditText.setOnTouchListener(new PasswordTouchListener(LoginActivity.this));
			
			passEditText.setOnEditorActionListener(new EnterKeyClickListener(LoginActivity.this, button));
			button.setOnClickListener(new LoginButtonClickListener(LoginActivity.this));
			
			// saved credentials: sign in automatically
			if (pref.contains(getResources().getString(R.string.logincredentials_sharedpreference_key_empmailid))){
				mailIdEditText.setText(pref.getString(getResources().getString(R.string.logincredentials_sharedpreference_key_empmailid), null));
				passEditText.setText(pref.getString(getResources().getString(R.string.logincredentials_sharedpreference_key_empmailpassword), null));		
				// performClick runs the LoginButtonClickListener set above, which is why the
				// listeners are attached before this branch.
				button.performClick();
			}
			else{
				FetchEmailTask feTask = new FetchEmailTask(this);
				feTask.execute();
				
				InboxTable it = new InboxTable(this);
				// With no saved id, cached messages and attachment records are discarded on this
				// thread right after the task is started.
				it.dropTable();
				new AttachmentTable(this).dropTable();
			}
		}catch(Exception ex){
			Log.e("LoginActivity-onCreate",ex.toString());
		}
	}
}
