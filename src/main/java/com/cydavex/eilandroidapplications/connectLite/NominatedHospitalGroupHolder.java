/*
 * Caches a hospital group row's name, type, arrow and call-icon views.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.ImageView;
import android.widget.TextView;

class NominatedHospitalGroupHolder {
    TextView name;
    TextView location;
    ImageView arrow;

    ImageView callIcon;
}
