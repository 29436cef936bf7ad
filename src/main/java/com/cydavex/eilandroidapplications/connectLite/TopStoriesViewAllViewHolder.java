/*
 * Holds the title and date text views of one row.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class TopStoriesViewAllViewHolder {
    TextView titleText;
    TextView dateText;
}
