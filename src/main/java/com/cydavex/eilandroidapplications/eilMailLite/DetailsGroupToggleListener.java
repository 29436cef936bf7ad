package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

/**
 * Handles the Email Details text Click event.
 *
 **/
class DetailsGroupToggleListener implements ExpandableListView.OnGroupClickListener
{
    //creates an object which references the InboxDetailsActivity
    final InboxDetailsActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    DetailsGroupToggleListener(InboxDetailsActivity activity)
    {
        super();
        this.activity=activity;
    }

    /**
     * set the height for given _listView
     *
     */
    //calls to resize the list when the text details page is clicked
    @Override
    public boolean onGroupClick(ExpandableListView _listView, View v, int groupPosition, long id)
    {
        boolean clicked;

        try
        {
            // This is the same toggle-and-resize logic as DetailsGroupClickListener. Returning
            // true stops the default toggle.
            if(_listView.isGroupExpanded(groupPosition))
            {
                _listView.collapseGroup(groupPosition);
                ListViewHelper.setListViewHeightBasedOnChildren(_listView, activity.getWindowManager().getDefaultDisplay().getWidth());
            }
            else
            {
                _listView.expandGroup(groupPosition);
                // The resize happens after the expand, so the measured height includes the new
                // children.
                ListViewHelper.setListViewHeightBasedOnChildren(_listView, activity.getWindowManager().getDefaultDisplay().getWidth());
            }

            clicked=true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The default toggle then runs after the failure.
            clicked=false;
        }
        return clicked;
    }
}
