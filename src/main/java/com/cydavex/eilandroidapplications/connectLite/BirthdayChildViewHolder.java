/*
 * Caches the detail row's text views so a recycled row skips repeated findViewById lookups.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class BirthdayChildViewHolder {

    TextView designationView;
    TextView departmentView;
    TextView emailView;
    TextView intercomView;
    TextView mobileView;
}
