/*
 * Treats any editor action on the password field, such as the keyboard's done key, as a press of
 * the sign-in button.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

/**
 * Small class for EditorActionListener
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener 
{
	
	final LoginActivityController controller;
	private final Button loginButton;
	
	PasswordEditorActionListener(LoginActivityController c,Button button) 
	{
		loginButton=button;
		controller = c;
	} 

	
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		try 
		{
			loginButton.performClick();
		}
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
		// Returning false reports the action as unhandled, so the system's default handling still
		// runs.
		return false;
	}

}
