/*
 * Handles a tap on a birthday row's call icon. It builds a tel: URI from the person's details and
 * opens the phone dialer pre-filled with that number, without placing the call. A mobile number
 * takes precedence over an intercom number, and any failure is only printed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BirthdayCallClickListener implements View.OnClickListener{

    final EmployeeListAdapter adapter;
    private final BirthdayObject birthday;

    BirthdayCallClickListener(EmployeeListAdapter adapter, final BirthdayObject birthday){
        this.adapter = adapter;
        this.birthday = birthday;
    }

    @Override
    public void onClick(View v) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("tel:");
            // A mobile of "0" counts as absent, so mobile "0" with intercom "1234" falls through
            // to the intercom branch.
            if (this.birthday.getDetails().getMobile() != null
                    && !(this.birthday.getDetails().getMobile().equals("0"))) {
                builder.append("+91").append(this.birthday.getDetails().getMobile());
            } else if(this.birthday.getDetails().getIntercom() != null){

                // Intercom numbers get the office prefix for the employee's location
                final String divisionLocation = this.birthday.getDivisionLocation();
                // A null division/location throws, the exception is caught, and no dialer opens.
                if(divisionLocation.toLowerCase().contains("gurgaon"))
                    builder.append("+91555100");
                else
                    builder.append("+91555200");
                builder.append(this.birthday.getDetails().getIntercom());
            }

            // If neither number is present, the URI is just "tel:" and the dialer opens with no
            // number.
            Intent dial = new Intent(Intent.ACTION_DIAL);
            dial.setData(Uri.parse(builder.toString()));
            this.adapter.context.startActivity(dial);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
