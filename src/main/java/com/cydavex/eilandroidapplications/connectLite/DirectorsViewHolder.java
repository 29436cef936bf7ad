/*
 * Holds one director row's name, designation and image views so that recycled rows skip lookups.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.ImageView;
import android.widget.TextView;

class DirectorsViewHolder {

	TextView nameView;
	TextView designationView;
	ImageView titleImageView;
   
}
