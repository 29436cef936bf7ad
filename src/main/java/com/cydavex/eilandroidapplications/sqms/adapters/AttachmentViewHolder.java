/*
 * Holds one attachment row's child views; the row keeps it in its tag so a recycled row skips the
 * view lookups.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class AttachmentViewHolder{
	
	ImageView fileTypeIcon;
	TextView nameView;
	TextView sizeView;
	ProgressBar progressBar;
	ImageButton removeButton;

}
