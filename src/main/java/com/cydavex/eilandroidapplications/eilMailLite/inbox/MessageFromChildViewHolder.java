/*
 * Caches a recipient row's caption and address views for reuse.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.widget.TextView;

class MessageFromChildViewHolder
{
	TextView captionView;
	TextView recipientsView;
}
