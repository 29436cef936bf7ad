/*
 * Holds one comment row's seven text views so a recycled row is refilled without new lookups.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class CommentsViewHolder {

    TextView commentedOnView;
    TextView commentView;
    TextView empNameView;
    TextView designationView;
    TextView departmentView;
    TextView locationView;
    TextView emailView;
}
