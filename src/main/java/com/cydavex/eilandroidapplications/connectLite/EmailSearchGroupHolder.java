/*
 * Caches a group row's name, location, arrow and checkbox views for reuse by getGroupView.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class EmailSearchGroupHolder {
    TextView name;
    TextView location;

    ImageView arrow;
    CheckBox checkBox;
}
