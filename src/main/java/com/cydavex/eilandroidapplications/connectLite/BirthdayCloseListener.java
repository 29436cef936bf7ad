/*
 * Click handler for a close control: it finishes the BirthdayActivity it was given and does
 * nothing else.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class BirthdayCloseListener implements View.OnClickListener
{
 final BirthdayActivity activity;
	
	BirthdayCloseListener(BirthdayActivity _activity)
	{
		this.activity=_activity;
	}
	
	@Override
	public void onClick(View v) 
	{		
         activity.finish();
	}
}
