package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

/**
 * Fetches all hospitals of the state at items[index], which has no zones, and posts them to handler
 * under "HOSPITALS".
 */
class NoZoneHospitalFetchTask implements Runnable {
    /**
     * owner is stored but not read in run.
     */
    final ZoneHandler owner;

    private final ArrayList items;
    private final int index;
    private final Handler handler;

    NoZoneHospitalFetchTask(final ZoneHandler owner, final ArrayList items, final int index, final Handler handler) {
        this.owner = owner;

        this.items = items;
        this.index = index;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            final Bundle extras = new Bundle();
            // A failed cast, an index out of range or a service error sends an empty message to
            // the handler instead.
            extras.putParcelableArrayList("HOSPITALS", new ServiceInterface().getHospitals((String) items.get(index), null));
            final Message msg = new Message();
            msg.setData(extras);
            // sendToTarget needs the target set first.
            msg.setTarget(this.handler);
            msg.sendToTarget();
        }
        catch (Exception e) {
            e.printStackTrace();
            // The empty message has what 0 and no data, so a reader of "HOSPITALS" gets null for
            // it.
            this.handler.sendEmptyMessage(0);
        }
    }
}
