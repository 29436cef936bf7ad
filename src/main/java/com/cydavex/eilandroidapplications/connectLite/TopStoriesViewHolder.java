/*
 * Caches one row's three text views and its thumbnail so recycled rows skip view lookups.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.ImageView;
import android.widget.TextView;

class TopStoriesViewHolder {
    TextView titleText;
    TextView commentsText;
    TextView dateText;
    ImageView thumbnail;
}
