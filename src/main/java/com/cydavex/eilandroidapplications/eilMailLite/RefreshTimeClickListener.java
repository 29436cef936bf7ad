/*
 * Starts an InboxRefreshTask on click, unless InboxRefreshService.hasInboxSource() reports one
 * already underway, in which case it only shows a wait toast.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.eilMailLite.services.InboxRefreshService;

class RefreshTimeClickListener implements View.OnClickListener{
	
	final InboxActivity activity;

	RefreshTimeClickListener(InboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		try{
			if (InboxRefreshService.hasInboxSource()){
				Toast.makeText(activity, "Refresh already in progress, please wait...", Toast.LENGTH_SHORT).show();
			}else{
				InboxRefreshTask irt = new InboxRefreshTask(activity);
				irt.execute();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
