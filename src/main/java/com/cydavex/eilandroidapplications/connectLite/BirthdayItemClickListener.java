/*
 * Click listener for a birthday list. It keeps a reference to its BirthdayActivity but does
 * nothing when an item is tapped.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;
import android.widget.AdapterView;

class BirthdayItemClickListener implements AdapterView.OnItemClickListener {
	final BirthdayActivity birthdayActivity;
	
	BirthdayItemClickListener(BirthdayActivity birthdayActivity)
	{
		this.birthdayActivity = birthdayActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Item clicks are ignored
	}
}
