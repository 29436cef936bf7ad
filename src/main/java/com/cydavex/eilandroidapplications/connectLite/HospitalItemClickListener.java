/*
 * Item-click listener that holds a NominatedHospitalActivity; its onItemClick body takes no
 * action, so tapping a row changes nothing.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.view.View;
import android.widget.AdapterView;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {
    final NominatedHospitalActivity activity;

    HospitalItemClickListener(final NominatedHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    }
}
