/*
 * Handles the state list for the directory on the handler's looper thread. A usable "STATES" array
 * becomes a SpinnerDialog, whose choice goes to SodexoStateSelectionListener along with the same
 * list. A missing array or a failed response dismisses the progress dialog and shows a message
 * alert instead. The two failure alerts use different OK listeners: HostDialogCloseListener after
 * a failed response, and HostDialogDismissListener when the array is absent.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import java.util.ArrayList;
import java.util.Arrays;

class SodexoDirHandler extends Handler {
	final SodexoDirActivity activity;
	
	SodexoDirHandler(SodexoDirActivity act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			Bundle data = msg.getData();
			
			if (data.getStringArray("STATES") != null) {
				// Arrays.asList gives a fixed-size view of the array, so it is copied into an
				// ArrayList that the dialog and the selection listener share.
				ArrayList resultList = new ArrayList(Arrays.asList(data.getStringArray("STATES")));
				
				// An empty array, or a first entry of "false", marks a failed or empty response.
				if (resultList == null || resultList.size() == 0 || ((String) resultList.get(0)).toString().trim().equalsIgnoreCase("false")) {
					activity.progressDialog.dismiss();
					new AlertDialog.Builder(activity)
					.setTitle("Message")
					.setMessage("Server not responding, or, no result for selection. Sorry for inconvenience !")
					.setPositiveButton("OK", new HostDialogCloseListener(this)).show();
				}
				else
				{
					// The picker is built before the progress dialog is dismissed, then shown; the
					// selection listener gets the same list so an index maps back to a state.
					SpinnerDialog stateDialog = new SpinnerDialog(activity, resultList, "Select State", new SodexoStateSelectionListener(this, resultList));
					activity.progressDialog.dismiss();
					stateDialog.show();
				}	
			}
			else {
				activity.progressDialog.dismiss();
				new AlertDialog.Builder(activity)
				.setTitle("Message")
				.setMessage("Server not responding, or, no result for selection. Sorry for inconvenience !")
				.setPositiveButton("OK", new HostDialogDismissListener(this)).show();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
