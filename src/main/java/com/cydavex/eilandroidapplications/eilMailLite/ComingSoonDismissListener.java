package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;

/**
 * handles the Click event for the coming soon alert
 *
 **/
class ComingSoonDismissListener implements DialogInterface.OnClickListener
{
    //	references the coming soon click listener
    final ComingSoonClickListener parent;

    /**
     * constructor
     *
     * @param comingSoonListener coming soon listener
     */
    ComingSoonDismissListener(ComingSoonClickListener comingSoonListener)
    {
        super();
        parent=comingSoonListener;
    }

    //when OK is clicked,dialog box is cancelled
    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        try
        {
            // Any failure while cancelling is printed and swallowed, so the click never throws.
            arg0.cancel();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
