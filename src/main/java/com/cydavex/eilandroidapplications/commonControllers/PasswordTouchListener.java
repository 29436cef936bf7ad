/*
 * Clears the password field's hint when the field is touched. The field is looked up by id from
 * the login activity on each touch, rather than taken from the touched view.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;

/**
 * Small class for on touch listener.
 */
class PasswordTouchListener implements View.OnTouchListener 
{
	final LoginActivityController controller;
	
	PasswordTouchListener(LoginActivityController lc) 
	{
		controller = lc;
	} 
	
	public boolean onTouch(View v2, MotionEvent event) 
	{
		try 
		{
			EditText edtxt_connectliteLoginPassword=(EditText)controller.findViewById(R.id.edtxt_lgnPassword);
			edtxt_connectliteLoginPassword.setHint("");
		} 
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
		// Returning false leaves the touch unconsumed, so focus and cursor placement work as
		// usual.
		return false;
	}
}
