/*
 * Caches the attachment group header's icon, count and size views for reuse.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.widget.ImageView;
import android.widget.TextView;

class AttachmentGroupViewHolder
{
	ImageView icon;	
	TextView countView;
	TextView sizeView;
}
