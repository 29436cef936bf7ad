package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of one comment row so a recycled row needs no new lookups.
 */
class CommentRowViews
{
     /**
      * Package-private so the adapters in this package can fill and read them without accessors.
      */
     TextView roleView, commentView, senderView, dateView, attachmentNameView;
     TextView attachmentSizeView;
     LinearLayout attachmentLayout;
     ProgressBar progressBar;
     ImageView attachmentIcon;
}
