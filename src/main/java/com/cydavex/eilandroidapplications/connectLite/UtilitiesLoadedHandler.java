/*
 * Completes the utilities list on the UI thread: it appends any service entries to the fixed ones,
 * sets a new adapter on the fragment's list, and dismisses the loading dialog.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class UtilitiesLoadedHandler extends Handler {

	UtilitiesFragment fragment;
	
	private final List items;
	private final ProgressDialog dialog;
	
	UtilitiesLoadedHandler (UtilitiesFragment fragment, List items, ProgressDialog dialog) {
		this.fragment = fragment;
		this.items = items;
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		try {
			// For the loader's empty failure message getData() gives an empty bundle, so this is
			// null and only the eight fixed entries show.
			ArrayList listUtils = message.getData().getParcelableArrayList("LIST");
			
			if(listUtils != null && listUtils.size() > 0) {
				items.addAll(listUtils);
			}
            UtilitiesObjectAdapter utilitiesAdapter = new UtilitiesObjectAdapter(fragment.getActivity(), items, true, Color.BLACK);
            
            fragment.listView.setAdapter(utilitiesAdapter);

			this.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
