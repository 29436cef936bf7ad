/*
 * Click handler for the OK button of the breaking news dialog; it dismisses that dialog, which the
 * fragment holds.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;

class BreakingNewsOkListener implements View.OnClickListener{

  final TopStoriesFragment fragment;
	BreakingNewsOkListener(TopStoriesFragment _fragment)
	{
		this.fragment=_fragment;
	}
	@Override
	public void onClick(View v) 
	{						
		fragment.breakingNewsDialog.dismiss();	
	}
}
