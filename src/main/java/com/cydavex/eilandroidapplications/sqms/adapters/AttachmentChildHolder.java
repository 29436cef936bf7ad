/*
 * Holds one attachment row's icon, name, size and progress views for reuse.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class AttachmentChildHolder
{
	ImageView icon;
    TextView nameText;
    TextView sizeText;
    ProgressBar progressBar;
}
