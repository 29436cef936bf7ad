/*
 * Caches a contact group row's name, purpose and expand icon views.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.ImageView;
import android.widget.TextView;

class EmergencyGroupViewHolder {
	TextView nameView;
	TextView divisionView;
	ImageView iconView;
}
