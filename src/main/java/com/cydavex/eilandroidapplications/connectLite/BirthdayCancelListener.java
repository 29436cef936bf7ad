/*
 * Dialog button handler that cancels the dialog first and then finishes the birthday activity that
 * created it.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class BirthdayCancelListener implements DialogInterface.OnClickListener {

	final BirthdayActivity activity;

	BirthdayCancelListener(BirthdayActivity birthday){
		this.activity = birthday;
	}

	public void onClick(DialogInterface i, int a) {
		i.cancel();
		activity.finish();
	}
}
