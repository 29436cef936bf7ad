/*
 * Holds one query row's views, kept as the row's tag.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class QueryViewHolder
{
	TextView subject, jobNumber, caller, status, date;

	ImageView unreadIcon;

}
