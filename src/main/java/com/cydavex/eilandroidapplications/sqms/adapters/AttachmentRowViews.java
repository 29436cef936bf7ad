package com.cydavex.eilandroidapplications.sqms.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the views of one attachment row so a recycled row needs no new lookups.
 */
class AttachmentRowViews
{
     TextView firstText, secondText, thirdText, fourthText, fifthText;
     TextView sixthText;
     LinearLayout container;
     ProgressBar progressBar;
     ImageView icon;
}
