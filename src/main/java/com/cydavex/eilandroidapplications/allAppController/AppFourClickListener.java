/*
 * Shows an AlertDialog titled "Message" about space for upcoming applications, whose OK button
 * cancels it; any exception from building or showing it is only printed.
 */
package com.cydavex.eilandroidapplications.allAppController;

import android.app.AlertDialog;
import android.view.View;

class AppFourClickListener implements View.OnClickListener {

	final AllAppScreenActivity activity;

	AppFourClickListener(AllAppScreenActivity nActivity) {
		activity = nActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			new AlertDialog.Builder(activity)
					.setTitle("Message")
					.setMessage("Space for upcoming applications !")
					.setPositiveButton("OK",
							new AppFourDialogCancelListener(this))
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
