/*
 * Clears the user-name field's hint when it is touched, looking up the field by id from the login
 * activity on each touch.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;

/**
 * Small class for on touch listener.
 */
class UserNameTouchListener  implements View.OnTouchListener 
{

	final LoginActivityController controller;

	UserNameTouchListener(LoginActivityController c) 
	{
		controller = c;
	} 

	public boolean onTouch(View arg0, MotionEvent arg1) 
	{
		try 
		{
			EditText edtxt_connectliteLoginUsername=(EditText)controller.findViewById(R.id.edtxt_lgnUserName);
			edtxt_connectliteLoginUsername.setHint("");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Returning false lets normal touch handling such as focus and the keyboard continue.
		return false;

	}

}
