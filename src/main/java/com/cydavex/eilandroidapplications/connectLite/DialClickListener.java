/*
 * Click listener for a hospital row's call icon. It builds a "tel:" URI from the hospital's
 * getRegion() phone and opens the phone dialer with ACTION_DIAL, started through the adapter's
 * context.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final HospitalListAdapter adapter;
    private final NominatedHospitalObject hospital;

    DialClickListener(final HospitalListAdapter adapter, final NominatedHospitalObject hospital) {
        this.adapter = adapter;

        this.hospital = hospital;
    }

    @Override
    public void onClick(final View view) {
        try {
            StringBuilder uri = new StringBuilder();
            uri.append("tel:");

            // A null phone or the value "0" leaves the URI as a bare "tel:", so the dialer opens
            // with no number filled in.
            if (hospital.getRegion().getPhone() != null && !hospital.getRegion().getPhone().equals("0"))
                uri.append(hospital.getRegion().getPhone());

            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(uri.toString()));
            // ACTION_DIAL only fills in the dialer and places no call; any failure, such as no app
            // handling the intent, is printed and ignored.
            this.adapter.context.startActivity(callIntent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
