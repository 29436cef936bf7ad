/*
 * Caches a hospital child row's address and phone TextViews for reuse.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.TextView;

class NominatedHospitalViewHolder {
    TextView address;
    TextView phone;
}
