package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.View;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

/**
 * Handles the Email Details text Click event.
 *
 **/
class DetailsGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    //creates an object which references the InboxDetailsActivity
    final InboxDetailsActivity activity;

    /**
     * Constructor
     *
     * @param activity1 activty
     */
    DetailsGroupClickListener(InboxDetailsActivity activity1)
    {
        super();
        activity=activity1;
    }

    /**
     * toggles the clicked group and resizes the list. Returns false if an error occurred, true otherwise.
     */
    // calls to resize list to accommodate attachments
    @Override
    public boolean onGroupClick(ExpandableListView _listView, View v, int groupPosition, long id)
    {
        boolean clicked;

        try
        {
            // The group is toggled by hand. Returning true stops the list from toggling it a
            // second time.
            if(_listView.isGroupExpanded(groupPosition))
            {
                _listView.collapseGroup(groupPosition);
                // The list is resized after every change, so the new height covers the expanded or
                // collapsed children. The display width is passed in for measuring.
                ListViewHelper.setListViewHeightBasedOnChildren(_listView, activity.getWindowManager().getDefaultDisplay().getWidth());
            }
            else
            {
                _listView.expandGroup(groupPosition);
                ListViewHelper.setListViewHeightBasedOnChildren(_listView, activity.getWindowManager().getDefaultDisplay().getWidth());
            }
            clicked=true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // On failure, returning false lets the list do its default expand or collapse.
            clicked=false;
        }
        return clicked;
    }
}
