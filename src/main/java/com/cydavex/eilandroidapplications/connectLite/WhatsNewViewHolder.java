package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

/**
 * Holds the row views for the view-all list.
 */
class WhatsNewViewHolder {
    TextView titleText;
    TextView dateText;
}
