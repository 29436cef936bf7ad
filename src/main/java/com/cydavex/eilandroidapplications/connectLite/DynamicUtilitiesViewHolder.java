/*
 * Caches a row's two text views so recycled rows skip view lookups.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class DynamicUtilitiesViewHolder {
	TextView titleView;
	TextView dateView;
}
