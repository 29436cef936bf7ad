/*
 * Caches a group row's name, division/location, selection checkbox and expand icon views.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class EmployeeViewHolder {
 	TextView name;
 	TextView divisionLocation;
 	CheckBox checkBox;
 	ImageView icon;
}
