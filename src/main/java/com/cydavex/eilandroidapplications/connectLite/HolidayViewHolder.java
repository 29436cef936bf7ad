package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

/**
 * Cached row views, kept as the row's tag.
 */
class HolidayViewHolder {
	TextView titleView;
	TextView dateView;
}
