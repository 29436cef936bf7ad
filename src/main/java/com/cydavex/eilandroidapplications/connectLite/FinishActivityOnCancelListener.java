/*
 * Does the same as DismissAndFinishListener: cancels the dialog, then finishes the story detail
 * fragment's activity, printing any exception instead of passing it on.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class FinishActivityOnCancelListener implements DialogInterface.OnClickListener {

	StoryDetailFragment fragment;
	
	FinishActivityOnCancelListener(StoryDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.cancel();
			fragment.getActivity().finish();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
