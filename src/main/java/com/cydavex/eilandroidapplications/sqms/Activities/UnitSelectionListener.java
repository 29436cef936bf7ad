package com.cydavex.eilandroidapplications.sqms.Activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Defines the listener which enables the employee list to load when unit is selected by user.
 * The load starts only when both the job no and the unit have a real selection.
 *
 */
class UnitSelectionListener implements AdapterView.OnItemSelectedListener {

	/**
	 * Reference to the external class
	 */
	final AddQueryActivity activity;
	
	/**
	 * Parameterized constructor which takes in parameter a reference to the external class
	 * @param addQueryActivity
	 */
	UnitSelectionListener(AddQueryActivity addQueryActivity) {
		super();
		activity = addQueryActivity;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        try {
        	
        	// The job number comes from the job spinner, and the unit is the item just chosen.
        	String jobNo = activity.jobNoSpinner.getSelectedItem().toString();
            String unitNo = adapterview.getItemAtPosition(i).toString();
            
            // Both values must differ from their "Select" placeholders. Any text that contains
            // "Select" also blocks the load.
            if(!jobNo.contains("Select") && !unitNo.contains("Select")) {
            	EmployeeListHandler employeeListHandler = new EmployeeListHandler(this);
                EmployeeFetchTask employeeFetchTask = new EmployeeFetchTask(this, jobNo, unitNo, employeeListHandler); 
                (new Thread(employeeFetchTask)).start();   
                // The dialog is shown after the thread starts, so the handler is expected to
                // dismiss it.
                activity.progressDialog.show();
            }
        } catch (Exception exception) {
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
