/*
 * Holds the title and date views of one row for reuse.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class WhatsNewViewHolder {

    TextView titleView;
    TextView dateView;

}
