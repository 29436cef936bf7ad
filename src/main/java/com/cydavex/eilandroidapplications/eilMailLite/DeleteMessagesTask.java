package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

/**
 * asynchronous operation for deleting the given messages from the server
 *
 */
public class DeleteMessagesTask extends AsyncTask
{
    //creates an object which references the mainActivity
    final InboxActivity activity;
    //creates an object to show progress view
    ProgressDialog progressDialog=null;

    /**
     * This is the comma-separated id list built by DeleteConfirmListener and sent to the server as
     * one string.
     */
    String messageIds=null;

    public DeleteMessagesTask(InboxActivity activity, String messageIds)
    {
        this.activity=activity;
        // The dialog is made in the constructor, so the task has to be created on the UI thread.
        progressDialog=new ProgressDialog(activity);

        this.messageIds=messageIds;
    }

    /**
     * Runs on a worker thread. Returns "true", "false" or "error".
     */
    protected String deleteMessages(Void... arg0)
    {
        String result;

        try
        {
            ServiceInterface serviceInterface=new ServiceInterface();
            boolean response=serviceInterface.deleteInboxMessages(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), messageIds);

            result=(response ? "true":"false");
        }
        catch(Exception e)
        {
            Log.e("InboxActivity-DeleteMessage-doInBackground", e.toString());
            result="error";
        }

        return result;
    }

    /**
     * Shows the result
     *
     * @param result result of the deletion
     */
    protected void showResult(String result)
    {
        try
        {
            // The check guards against the dialog having already been closed.
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

            // "false" and "error" count as a failure; only "true" refreshes and clears the checks.
            if(result.equals("false")||result.equals("error"))
            {
                Toast.makeText(activity, "Messages could not be deleted.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(activity, "Messages deleted successfully.", Toast.LENGTH_SHORT).show();

                //refresh the inbox list after a successful deletion
                InboxRefreshTask refreshTask=new InboxRefreshTask(activity);
                // The refresh starts before the checks are cleared. Both happen on the UI thread.
                refreshTask.execute(new Void[0]);

                //clear the check marks and set counter to zero
                ((InboxAdapter) activity.listView.getAdapter()).setCheckedCount(0);
                ((InboxAdapter) activity.listView.getAdapter()).clearChecked();
                ((InboxAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
            }
        }
        catch(Exception e)
        {
            // A null result or a missing adapter ends up here and is only logged.
            Log.e("DeleteMessage - onPostExecute", e.toString());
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
        //deletes the messages in the background
        return deleteMessages((Void[]) arg0);
    }

    /**
     * this method is used after execution of an async operation completes
     *
     * @param result this is the result obtained from async operation
     */
    @Override
    protected void onPostExecute(Object result)
    {
        // The cast relies on deleteMessages always returning a String.
        showResult((String) result);
    }

    /**
     * this method is used while executing async operation
     *
     */
    @Override
    protected void onPreExecute()
    {
        try
        {
            //message to be displayed while performing async activity
            progressDialog.setMessage("Please wait...");
            //shows a message while performing a async operation
            progressDialog.show();
        }
        catch(Exception e)
        {
            // If showing the progress dialog fails, the deletion still goes on.
            e.printStackTrace();
        }
    }
}
