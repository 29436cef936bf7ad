package com.cydavex.eilandroidapplications.connectLite;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Cached row views, kept as the row's tag.
 */
class HolidayViewHolder {
	TextView titleView;
	TextView dateView;
	// The layout's own text colours, put back on a recycled row when colorText is off.
	ColorStateList titleColors;
	ColorStateList dateColors;
}
