package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

/**
 * handles the Click event for the Delete Confirmation Dialog
 *
 **/
class DeleteCancelListener implements DialogInterface.OnClickListener
{
    //creates an object which references the delete click listener
    final DeleteMailsClickListener parent;

    /**
     * constructor
     *
     * @param deleteListener delete Listener
     */
    DeleteCancelListener(DeleteMailsClickListener deleteListener)
    {
        super();
        parent=deleteListener;
    }

    /**
     * Click event of the alert Dialog
     */
    /*
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
    //on clicking the cancel button of the alertDialog
    @Override
    public void onClick(final DialogInterface dialog, int which)
    {
        // Dismissing only closes the dialog. No deletion task is created, so the checked mails
        // stay selected.
        dialog.dismiss();
    }
}
