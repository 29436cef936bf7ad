package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

//Holds the views of one inbox list row

class ViewHolder {
    TextView from;
    TextView subject;
    TextView date;
    ImageView unreadIcon;
    ImageView inboxOutboxIcon;
    ImageView attachmentIcon;
    /**
     * The tag holds the bound item's message id.
     */
    CheckBox checkBox;
}
