/*
 * Closes the dialog and then finishes the activity hosting the story detail fragment; any
 * exception is only printed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

	StoryDetailFragment fragment;
	
	DismissAndFinishListener(StoryDetailFragment fragment) {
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
