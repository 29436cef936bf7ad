/*
 * Runnable that reads the state name at items.get(index), asks ServiceInterface for that state's
 * zones, and posts the String array under "ZONES" to the given Handler. The receiving
 * handleMessage runs on that Handler's looper thread.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

import java.util.ArrayList;

class ZoneFetchTask implements Runnable {
    final HospitalStateSelectionListener owner;

    /**
     * Only the list reference is kept, so the element is read when run executes, not when the task
     * is built.
     */
    private final ArrayList items;
    private final int index;
    private final Handler handler;

    ZoneFetchTask(final HospitalStateSelectionListener owner, final ArrayList items, final int index, final Handler handler) {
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
            extras.putStringArray("ZONES", new ServiceInterface().getZonesForNominatedHospitals((String) items.get(index)));
            final Message msg = new Message();
            msg.setData(extras);
            msg.setTarget(this.handler);
            msg.sendToTarget();
        }
        catch (Exception e) {
            e.printStackTrace();
            // The empty message has what 0 and no "ZONES" key, so a receiver reading that key gets
            // null.
            this.handler.sendEmptyMessage(0);
        }
    }
}
