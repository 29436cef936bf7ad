/*
 * Opens QueryListActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing
 * instance of it in the task. It then finishes the landing activity so it leaves the back stack;
 * exceptions are only printed.
 */
package com.cydavex.eilandroidapplications.allAppController;

import android.content.Intent;
import android.view.View;

import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;

class SqmsClickListener implements View.OnClickListener {

	final AllAppScreenActivity activity;

	SqmsClickListener(AllAppScreenActivity nActivity) {
		activity = nActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(activity, QueryListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
