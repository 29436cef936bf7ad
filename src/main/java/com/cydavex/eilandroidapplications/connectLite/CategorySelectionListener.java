package com.cydavex.eilandroidapplications.connectLite;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialogListener;

import java.util.ArrayList;

//Listener for user selection from the list of categories
class CategorySelectionListener implements SpinnerDialogListener {
	final CategoryMessageHandler owner;
    private final ArrayList categories;
	
	/**
	 * Keeps the same category list the dialog showed, so a selected index maps to the right name.
	 */
	CategorySelectionListener(CategoryMessageHandler owner,ArrayList categories) {
		this.owner = owner;
		this.categories=categories;
	}
	
	@Override
	public void onCancel() {
		// Cancelling the category choice closes the whole screen, since there is nothing to
		// display without a category.
		owner.activity.finish();     
	}

	@Override
	public void onItemSelected(int index) {
		 /*
		  * Create a handler object to handle the response to the connectLite list fetch call
		  */
		 CategoryResultHandler resultHandler = new CategoryResultHandler(this);
		 
		 /*
		  * Create a new thread from the CategoryFetchTask class in order to delegate the service call away from the main UI thread
		  */
		 new Thread(new CategoryFetchTask(this, categories, index, resultHandler)).start();
		 //Display progress bar to user until the list is fetched from the server 
		 owner.activity.progressDialog.show();
	}
}
