package com.cydavex.eilandroidapplications.connectLite;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Receives the hospital list posted by NoZoneHospitalFetchTask and hands it to the activity.
 */
class HospitalListHandler extends Handler {
    final ZoneHandler owner;

    HospitalListHandler(final ZoneHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        try {
            // Reads the "HOSPITALS" key written by NoZoneHospitalFetchTask; exceptions are printed and
            // dropped.
            final ArrayList stringArray = msg.getData().getParcelableArrayList("HOSPITALS");
            owner.listener.handler.activity.populateHospitals(stringArray);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
