package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.view.View;

/**
 * handles the Click event for the icons on the footer of main activity which are yet to be implemented
 *
 **/
class ComingSoonClickListener implements View.OnClickListener
{
    /**
     * Kept so the alert can be built on this activity's context.
     */
    final InboxActivity activity;

    /**
     * constructor initializes parent object
     */
    ComingSoonClickListener(InboxActivity activity)
    {
        super();
        this.activity=activity;
    }

    /**
     * shows an alert which notifies the user that the feature will be included in next release
     */
    @Override
    public void onClick(View v)
    {
        // The alert holds no state, so every click builds a new dialog.
        AlertDialog.Builder dialog=new AlertDialog.Builder(activity);
        dialog.setTitle("Message");
        dialog.setMessage("Will be included in next release !");
        // OK is the only button. Its listener cancels the dialog.
        dialog.setPositiveButton("OK", new ComingSoonDismissListener(this));

        dialog.show();
    }
}
