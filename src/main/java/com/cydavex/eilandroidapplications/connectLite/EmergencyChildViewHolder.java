/*
 * Caches an emergency contact detail row's three text views for reuse.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class EmergencyChildViewHolder {
	TextView designationView;
	TextView intercomView;
	TextView mobileView;
}
