/*
 * Caches a birthday group row's views, including the expand and call icons, for reuse.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.ImageView;
import android.widget.TextView;

class BirthdayGroupViewHolder {

    TextView employeeNameView;
    TextView divisionLocationView;
    ImageView expandIcon;
    ImageView callIcon;
}
