/*
 * Starts a login attempt when the button is pressed: it gives the activity a fresh ListViewHelper
 * bound to it and runs a new LoginCheckTask.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

class LoginButtonClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.messageHelper = new ListViewHelper(
					activity.getApplicationContext());
			activity.messageHelper.setContext(activity);
			// A new task is made on every click because an AsyncTask instance can be executed only
			// once.
			new LoginCheckTask(activity).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
