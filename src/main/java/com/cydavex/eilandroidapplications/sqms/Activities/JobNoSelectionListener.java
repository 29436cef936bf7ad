package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.adapters.EmployeeAdapter;
import com.cydavex.eilandroidapplications.sqms.storage.RoleDAO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Defines the listener which reloads the unit nos when an item is selected by user.
 * The forward list is cleared since it depends on the selected unit no.
 *
 */
class JobNoSelectionListener implements AdapterView.OnItemSelectedListener {

	/**
	 * Reference to the external class
	 */
	final AddQueryActivity activity;
	
	/**
	 * Parameterized constructor which takes in parameter a reference to the external class
	 * @param addQueryActivity
	 */
	JobNoSelectionListener(AddQueryActivity addQueryActivity) {
		super();
		activity = addQueryActivity;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Spinners also call this on first layout, so units load for the initial job too.
        try {
        	// The selected item's toString is the job number looked up in the role store.
        	String jobNo = adapterview.getItemAtPosition(i).toString();
        	((ArrayAdapter)activity.unitNoSpinner.getAdapter()).clear();
        	RoleDAO roledao = new RoleDAO(activity);
        	// fetchUnitNos must return a mutable list, because the placeholder is inserted into
        	// it.
        	ArrayList arraylist = roledao.fetchUnitNos(jobNo);
        	// The placeholder goes in at position 0, and UnitSelectionListener skips any item
        	// containing "Select".
        	arraylist.add(0, "Select Unit No");
        	Iterator iterator = arraylist.iterator();
        	String unitNo;
        	// The update step runs after each body, so every unit number is read and then added
        	// exactly once, in order.
        	for(; iterator.hasNext(); ((ArrayAdapter)activity.unitNoSpinner.getAdapter()).add(unitNo)) 
        		unitNo = (String) iterator.next();

        	((ArrayAdapter)activity.unitNoSpinner.getAdapter()).notifyDataSetChanged();
        	// Selecting position 0 resets the unit to the placeholder. This keeps any employee
        	// load from starting.
        	activity.unitNoSpinner.setSelection(0);
        	
        	// The forward list depends on the unit, so it is emptied here.
        	if(activity.forwardList.getAdapter() != null) {
            	 ((EmployeeAdapter)activity.forwardList.getAdapter()).getItems().clear();
            	 ((EmployeeAdapter)activity.forwardList.getAdapter()).notifyDataSetChanged();
            	 // The height is recomputed so the emptied list no longer takes up space.
            	 ListViewHelper.setListViewHeightBasedOnChildren(activity.forwardList);
            }
        	
        	
        } catch (Exception exception) {
        	// Any failure is only printed. The unit spinner may already be cleared by then.
        	exception.printStackTrace();
        }
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView adapterview) {
		// no action required
	}
}
