/*
 * Caches one attachment row's icon, name, size and download progress views so a recycled row skips
 * the lookups.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class AttachmentChildViewHolder
{
	ImageView icon;
	TextView nameView;
	TextView sizeView;
	ProgressBar progressBar;
}
