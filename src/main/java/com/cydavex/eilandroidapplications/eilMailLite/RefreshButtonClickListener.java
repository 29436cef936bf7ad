package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.eilMailLite.services.InboxRefreshService;

/**
 * Handles the Refresh Button Click event.
 *
 **/
class RefreshButtonClickListener implements android.view.View.OnClickListener
{
    //creates an object which references the InboxActivity
    final InboxActivity activity;

    /**
     * Refresh Button's event listener
     *
     * @param activity activity as input to avoid inner class
     */
    RefreshButtonClickListener(InboxActivity activity)
    {
        super();
        // The activity is the Toast context and is handed to each new refresh task.
        this.activity=activity;
    }

    /**
     * When the Refresh button is clicked
     */
    @Override
    public void onClick(View arg0)
    {
        try
        {
            // hasInboxSource is read as "a refresh is already running". When it is true, no second
            // task is started.
            boolean isRefreshing=InboxRefreshService.hasInboxSource();

            if(isRefreshing)
            {
                // Only a toast is shown, and the running refresh is left as it is.
                Toast.makeText(activity, "Refresh already in progress, please wait...", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // The task keeps a reference to the activity for its whole run.
                InboxRefreshTask refreshTask=new InboxRefreshTask(activity);
                // A new task is created on every click, because an AsyncTask instance can only be
                // executed once.
                refreshTask.execute(new Void[0]);
            }
        }
        catch(Exception e)
        {
            // Exceptions are swallowed, so a failed click leaves the screen as it was, with no
            // message.
            e.printStackTrace();
        }
    }
}
