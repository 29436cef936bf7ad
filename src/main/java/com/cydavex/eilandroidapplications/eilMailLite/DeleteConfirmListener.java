package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;

/**
 * handles the Click event for the Delete Confirmation Dialog
 *
 **/
class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    //creates an object which references the delete click listener
    final DeleteMailsClickListener parent;

    /**
     * constructor
     *
     * @param deleteListener delete Listener
     */
    DeleteConfirmListener(DeleteMailsClickListener deleteListener)
    {
        super();
        parent=deleteListener;
    }

    /**
     * when the delete confirmation dialog box is clicked to delete mails
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        try
        {
            //checks whether the mails in inboxAdapter has checked mails
            if(((InboxAdapter) parent.activity.listView.getAdapter()).checkedPositions!=null)
            {
                {
                    // A non-null but empty map means nothing is checked, so the footer and the
                    // server call are skipped.
                    if(((InboxAdapter) parent.activity.listView.getAdapter()).checkedPositions.size()>0)
                    {
                        // The footer is animated away before the task starts. Fill-after keeps it
                        // in its end state once the animation finishes.
                        Animation anim=AnimationUtils.loadAnimation(parent.activity, R.anim.eilmaillite_bottom_bar_animation_down);

                        anim.reset();
                        anim.setFillAfter(true);
                        parent.activity.setFooterAnimation(anim);
                        parent.activity.setFooterVisibility(View.GONE);

                        // Builds a comma-joined id list, for example keys a, b, c give "a,b,c".
                        // Index 0 is appended first so no leading comma is written.
                        StringBuilder selectedMessages=new StringBuilder();
                        //appends msgIds of all selected mails as string separated by ','
                        selectedMessages.append((String) ((InboxAdapter) parent.activity.listView.getAdapter()).checkedPositions.keySet()
                                .toArray()[0]);

                        // The loop bound comes from countCheckedElements, not the key set size. If
                        // it returns more than the number of keys, toArray()[i] throws.
                        int i=1;
                        //appends msgIds to a string separated by ','
                        while(i<parent.activity.countCheckedElements(((InboxAdapter) parent.activity.listView.getAdapter()).checkedPositions))
                        {
                            // Each pass calls keySet().toArray() again. The order stays consistent
                            // only while the map is not changed during the loop.
                            selectedMessages.append(","
                                    +((InboxAdapter) parent.activity.listView.getAdapter()).checkedPositions.keySet()
                                    .toArray()[i]);
                            i++;
                        }

                        //calls DeleteMessagesTask to delete selected messages
                        DeleteMessagesTask deleteAsync=new DeleteMessagesTask(parent.activity, selectedMessages.toString());
                        deleteAsync.execute(new Void[0]);
                    }
                }
            }
        }
        catch(Resources.NotFoundException nfe)
        {
            // Only a missing animation resource is caught here. Any other runtime exception goes
            // to the caller.
            nfe.printStackTrace();
        }
    }
}
