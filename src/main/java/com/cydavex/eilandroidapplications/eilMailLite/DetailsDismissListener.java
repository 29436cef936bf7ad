package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

/**
 * handles the Click event for the DetailDeletion
 *
 **/
class DetailsDismissListener implements DialogInterface.OnClickListener
{
    //creates an object which references the detailsActivity
    final InboxDetailsActivity activity;

    /**
     * constructor
     *
     * @param detailsActivity activity
     */
    DetailsDismissListener(InboxDetailsActivity detailsActivity)
    {
        super();
        activity=detailsActivity;
    }

    //on clicking the cancel button the dialog is dismissed
    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        {
            try
            {
                // Only the dialog is closed. The details screen and the message stay unchanged.
                arg0.dismiss();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
