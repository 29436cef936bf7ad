package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.view.View;

/**
 * handles the Click event for the MailDeletion
 *
 **/
class DeleteMailsClickListener implements View.OnClickListener
{
    //creates an object which references the mainActivity	 
    final InboxActivity activity;

    /**
     * constructor
     *
     * @param activity main activity
     */
    DeleteMailsClickListener(InboxActivity activity)
    {
        super();
        this.activity=activity;
    }

    /**
     * When delete icon in the footer is clicked
     */
	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public void onClick(View v)
    {
        //creates a confirmation dialog 
        AlertDialog.Builder dialog=new AlertDialog.Builder(activity);
        // Only the confirm button starts a deletion. The dialog text warns that messages are
        // removed from the server, not just from the list.
        dialog.setTitle("Delete Mails");
        dialog.setMessage("The mail(s) would be deleted from the server, do you want to continue ?");
        // Both listeners get this object so they can reach the activity through its activity
        // field.
        dialog.setPositiveButton("Yes", new DeleteConfirmListener(this));
        dialog.setNegativeButton("No", new DeleteCancelListener(this));

        dialog.show();
    }
}
