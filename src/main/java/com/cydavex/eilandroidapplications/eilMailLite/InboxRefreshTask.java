package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

/**
 * An Async task to refresh the inbox messages from the server.
 *
 */
public class InboxRefreshTask extends AsyncTask
{
    //creates an object which references the mainActivity
    final InboxActivity activity;

    /**
     * constructor
     *
     * @param activity activity
     */
    public InboxRefreshTask(InboxActivity activity)
    {
        super();
        this.activity=activity;
    }

    /**
     * Runs on a worker thread. It stores the authentication result on the activity for
     * InboxRefresher to read later.
     */
    protected String fetchInbox(Void... arg0)
    {
        String result;

        try
        {
            //creates a object to web service interface class
            ServiceInterface serviceInterface=new ServiceInterface();
            activity.authenticate=serviceInterface.authenticate(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), "");
            // "true" only when authentication returned an enabled result. A null or disabled
            // result gives "false".
            if(activity.authenticate!=null&&activity.authenticate.isEnabled())
            {
                result="true";
            }
            else
            {
                result="false";
            }
        }
        catch(Exception e)
        {
            Log.e("InboxActivity-InboxRefresh-doInBackground", e.toString());
            // "error" is handled like success by handleRefreshResult, which then runs
            // InboxRefresher. That class checks authenticate again and shows its own message.
            result="error";
        }

        return result;
    }

    /**
     * Shows the result
     *
     * @param result result of the authentication
     */
    protected void handleRefreshResult(String result)
    {
        try
        {
            if(result.equals("false"))
            {
                (new ListViewHelper(activity)).showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
                // The refreshing flag is cleared only in the "false" branch. In the other branch
                // InboxRefresher decides it.
                activity.setRefreshing(false);
            }
            else
            {
                InboxRefresher inboxRefresher=new InboxRefresher(activity);
                inboxRefresher.refresh();
            }
        }
        catch(Exception e)
        {
            Log.e("InboxRefresh - onPostExecute", e.toString());
        }
    }

    /**
     * this method is used while executing async operation
     *
     * @param arg0 this gets varied number of parameters
     * @return Object
     */
    @Override
    protected Object doInBackground(Object... arg0)
    {
        //authenticates against the server in the background
        return fetchInbox();
    }

    /**
     * this method is used after execution of an async operation completes
     *
     * @param result this is the result obtained from async operation
     */
    @Override
    protected void onPostExecute(Object result)
    {
        handleRefreshResult((String) result);
    }

    /**
     * this method is used while executing async operation
     *
     */
    @Override
    protected void onPreExecute()
    {
        // Set before the background work starts, so later refresh clicks can see that one is in
        // progress.
        activity.setRefreshing(true);
    }
}
