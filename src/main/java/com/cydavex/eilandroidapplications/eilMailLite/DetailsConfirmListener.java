package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

/**
 * handles the Click event for the DetailDeletion
 *
 **/
class DetailsConfirmListener implements DialogInterface.OnClickListener
{
    //creates an object which references the detailsActivity
    final InboxDetailsActivity activity;

    /**
     * constructor
     *
     * @param activity activity
     */
    DetailsConfirmListener(InboxDetailsActivity activity)
    {
        super();
        this.activity=activity;
    }

    /** When the delete icon in the footer click event of the confirm alert Dialog */
    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        try
        {
            //calls to delete the message
            new DeleteMessageTask(activity).execute(new Void[0]);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
