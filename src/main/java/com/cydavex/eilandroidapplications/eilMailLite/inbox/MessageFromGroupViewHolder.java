/*
 * Caches the sender header's three text views for reuse.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.widget.TextView;

class MessageFromGroupViewHolder
{
	TextView nameView;
	TextView fromView;
	TextView detailsView;
}
