/*
 * Closes the activity that hosts the story detail fragment when the view this listener is attached
 * to is clicked.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
	final StoryDetailFragment fragment;

	BackButtonClickListener(StoryDetailFragment frag){
		this.fragment = frag;
	}

	public void onClick(View v) {
		fragment.getActivity().finish();		
	}	
}
