/*
 * Caches one selectable attachment row's name, size, date and checkbox views.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.widget.CheckBox;
import android.widget.TextView;

class AttachmentViewHolder
{
	TextView fileNameView;
	TextView sizeView;
	TextView dateView;
	CheckBox checkBox;
}
