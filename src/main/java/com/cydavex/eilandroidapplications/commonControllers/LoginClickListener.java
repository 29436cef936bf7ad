/*
 * Handles a click on the sign-in button. It copies the typed employee number and password into
 * ApplicationGlobalData, which upper-cases the number, then starts a LoginTask for the owning
 * activity.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.view.View;
import android.widget.EditText;

class LoginClickListener implements View.OnClickListener 
{
	final LoginActivityController controller;
	
	private final EditText userNameField;
	private final EditText passwordField;
	
	LoginClickListener(LoginActivityController c,EditText userNameField, EditText passwordField) 
	{
		controller = c;
		this.userNameField=userNameField;
		this.passwordField=passwordField;
	} 
	
	public void onClick(View v) 
	{
		try 
		{
			
			ApplicationGlobalData.setEmpNo(userNameField.getText().toString());
			ApplicationGlobalData.setPassword((passwordField.getText().toString()));
			// Hands the activity to the messenger before the task shows its result messages
			// through it.
			controller.messenger.setContext(controller);
			// A new task is created on every click, because an AsyncTask instance can execute only
			// once.
			new LoginTask(controller).execute(new Void[0]);
		} catch (Exception e) 
		{
			
			e.printStackTrace();
		}
	}

}
