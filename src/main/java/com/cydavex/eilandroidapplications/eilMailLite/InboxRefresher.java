/*
 * Brings the inbox list in line with the server, using the Authenticate result that
 * InboxRefreshTask stored on the activity; this class makes no server call itself. refresh()
 * compares the server's message ids with the ids in the local InboxTable. It deletes local rows
 * the comparison marks as gone and queues the others as pending in InboxRefreshService. With
 * nothing pending it fills the list from the database; otherwise it starts InboxRefreshService
 * with a DownloadReceiver and leaves the refreshing indicator on. A first id of "-1" clears the
 * local table and the list.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxSync;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.InboxRefreshService;

import java.util.HashMap;
import java.util.List;

/**
 * Refreshes the inbox messages from the server.
 *
 */
public class InboxRefresher
{
    //creates an object which references the mainActivity
    final InboxActivity activity;

    /**
     * constructor
     *
     * @param activity activity
     */
    public InboxRefresher(InboxActivity activity)
    {
        super();
        this.activity=activity;
    }

    public void refresh()
    {
        String[][] localDatabaseMail=null;
        try
        {
            // A null or disabled result, e.g. after a failed authentication, only shows the server
            // message.
            if(activity.authenticate!=null&&activity.authenticate.isEnabled())
            {
                boolean isRefreshing=InboxRefreshService.hasInboxSource();

                // The code treats true as a refresh already under way: the list is redrawn with
                // populateArrayAdapterNoArg, the indicator stays on, and nothing is queued.
                if(isRefreshing)
                {
                    Toast.makeText(activity, "Refresh already in progress, please wait...", Toast.LENGTH_SHORT).show();
                    activity.populateArrayAdapterNoArg();
                    activity.setRefreshing(true);
                }
                else
                {
                    String[] stringMsgIds=activity.authenticate.getMessageIds();

                    // A first id of "-1" goes to the else-if below. A null or empty id array
                    // matches neither branch, so the method ends without touching the indicator or
                    // the list.
                    if(stringMsgIds!=null&&stringMsgIds.length>0&&!stringMsgIds[0].equals("-1"))
                    {
                        InboxTable db_inbox=new InboxTable(activity);

                        // fetchMsgIDs reads the local rows. Column 0 of each row is
                        // the message id.
                        localDatabaseMail=db_inbox.fetchMsgIDs();
                        if(localDatabaseMail!=null&&localDatabaseMail.length>=1)
                        {
                            // Pulls column 0 of each row, e.g. rows {{"12",...},{"15",...}} give
                            // {"12","15"}, so both sides of the comparison are plain id arrays.
                            String[] localDatabaseMailParsed=new String[localDatabaseMail.length];
                            for(int i=0; i<localDatabaseMail.length; i++)
                            {
                                localDatabaseMailParsed[i]=localDatabaseMail[i][0];
                            }
                            InboxSync inboxSyncDiff=new InboxSync();
                            // difference(server, local) is what gets queued for fetching below,
                            // and difference(local, server) is what gets deleted locally.
                            Object[] differenceItemsList=inboxSyncDiff.difference(stringMsgIds, localDatabaseMailParsed);
                            Object[] differenceItemsDelete=inboxSyncDiff.difference(localDatabaseMailParsed, stringMsgIds);
                            // One map is reused for every delete: msg_id is put, the row is
                            // deleted, and the key is removed again, so each delete carries
                            // exactly one id.
                            HashMap<String, String> deleteVal=new HashMap<String, String>();

                            if(differenceItemsDelete!=null)
                            {
                                if(differenceItemsDelete.length>0)
                                {
                                    for(int j=0; j<differenceItemsDelete.length; j++)
                                    {
                                        deleteVal.put("msg_id", differenceItemsDelete[j].toString());
                                        db_inbox=new InboxTable(activity);
                                        db_inbox.delete(deleteVal);
                                        deleteVal.remove("msg_id");
                                        Log.i("DeleteValues-check- InboxActivity", " msgID "+differenceItemsDelete[j].toString()+" deleted");
                                    }
                                }
                            }

                            if(differenceItemsList!=null)
                            {
                                // Ids are queued only while the pending list is empty, so a
                                // refresh that finds entries already pending adds nothing to it.
                                if(differenceItemsList.length>0&&InboxRefreshService.isPendingEmpty())
                                {
                                    for(int i=0; i<differenceItemsList.length; i++)
                                    {
                                        InboxRefreshService.addPending(differenceItemsList[i].toString(), "t");
                                    }
                                }
                            }
                        }
                        else
                        {
                            //no local mails, so every message on the server is pending
                            if(stringMsgIds!=null&&stringMsgIds.length>0&&InboxRefreshService.isPendingEmpty())
                            {
                                for(int i=0; i<stringMsgIds.length; i++)
                                {
                                    InboxRefreshService.addPending(stringMsgIds[i], "t");
                                }
                            }
                        }

                        boolean nothingPending=InboxRefreshService.isPendingEmpty();

                        // With an empty queue the list is rebuilt from
                        // fetchAllDetailsWithAttachments through InboxObject.toObjectList. A null
                        // result leaves the list as it was.
                        if(nothingPending||InboxRefreshService.pendingCount()<=0)
                        {
                            // The indicator goes off here because no service run is started on
                            // this path.
                            activity.setRefreshing(false);

                            db_inbox=new InboxTable(activity);
                            InboxObject inbox=new InboxObject();

                            localDatabaseMail=db_inbox.fetchAllDetailsWithAttachments();
                            if(localDatabaseMail!=null)
                            {
                                List<InboxObject> maillist=inbox.toObjectList(localDatabaseMail);
                                activity.populateArrayAdapter(maillist);
                            }
                        }
                        else
                        {
                            // With entries pending, the list is redrawn without new data and
                            // InboxRefreshService is started.
                            activity.populateArrayAdapterNoArg();
                            //create a intent in order to Start the service
                            Intent refreshIntent=new Intent(activity, InboxRefreshService.class);
                            //create a receiver to receive result from the service when running in background...
                            InboxActivity.DownloadReceiver downloadReceiver=new InboxActivity.DownloadReceiver(activity, new Handler());

                            // The DownloadReceiver, bound to this activity and to a Handler on the
                            // calling thread's looper, reaches the service in the intent extra
                            // "receiver".
                            refreshIntent.putExtra("receiver", downloadReceiver);
                            activity.startService(refreshIntent);

                            // The indicator stays on, and this method does not turn it off on this
                            // path.
                            activity.setRefreshing(true);
                        }
                    }
                    else if(stringMsgIds!=null&&stringMsgIds.length>0&&stringMsgIds[0].equals("-1"))
                    {
                        // Treats "-1" as an empty server inbox. Every local row is deleted one id
                        // at a time, the adapter is emptied, and the user is told there are no
                        // messages.
                        InboxTable db_inbox=new InboxTable(activity);
                        // fetchMsgIDs gives null when there is no local table, and then nothing is deleted.
                        localDatabaseMail=db_inbox.fetchMsgIDs();

                        HashMap<String, String> deleteVal=new HashMap<String, String>();

                        if(localDatabaseMail!=null)
                        for(String[] localDatabaseMailIndv : localDatabaseMail)
                        {
                            deleteVal.put("msg_id", localDatabaseMailIndv[0]);

                            db_inbox=new InboxTable(activity);
                            db_inbox.delete(deleteVal);
                            deleteVal.remove("msg_id");
                            Log.i("DeleteValues-check- InboxActivity", " msgID "+localDatabaseMailIndv[0]+" deleted");
                        }

                        activity.setRefreshing(false);
                        // The adapter is cleared only if the list and its adapter exist, so this
                        // path still works before the list is set up.
                        if(activity.listView!=null&&activity.listView.getAdapter()!=null)
                        {
                            ((InboxAdapter) activity.listView.getAdapter()).clearAll();
                            ((InboxAdapter) activity.listView.getAdapter()).notifyDataSetChanged();
                        }

                        (new ListViewHelper(activity)).showMessage("No messages in inbox !", Toast.LENGTH_SHORT);
                    }
                }
            }
            else
            {
                Toast.makeText(activity, "Server not responding, please try again later !", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception e)
        {
            // Any exception, including one from a database call, is only logged, and the indicator
            // is left as it was at that point.
            Log.e("InboxRefresh-refresh", e.toString());
        }
    }
}
