/*
 * Receives the item list for a chosen category and hands it, via the selection listener and its
 * category handler, to the activity that fills the main list.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class CategoryResultHandler extends Handler {
	final CategorySelectionListener owner;
	
	CategoryResultHandler(CategorySelectionListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Bundle bundle = msg.getData();
			ArrayList listItems = bundle.getParcelableArrayList("LIST");
			/*
			 * Once the list is loaded onto the handler, populate the main ListView
			 */
			owner.owner.activity.populateAdapter(listItems);
		} catch (Exception e) {
			// On failure, closes the progress dialog if it is still showing.
			if(owner.owner.activity.progressDialog!= null && owner.owner.activity.progressDialog.isShowing())
				owner.owner.activity.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
