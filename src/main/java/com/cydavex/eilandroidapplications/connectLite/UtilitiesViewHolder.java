/*
 * Caches a utility row's title and icon views for reuse by UtilitiesObjectAdapter.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.ImageView;
import android.widget.TextView;

class UtilitiesViewHolder {
    TextView titleView;
    ImageView iconView;
}
