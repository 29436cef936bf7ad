/*
 * Caches a group header's icon, count and size views for reuse.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class AttachmentGroupHolder
{
	ImageView icon;
	TextView countText;
	TextView sizeText;
}
