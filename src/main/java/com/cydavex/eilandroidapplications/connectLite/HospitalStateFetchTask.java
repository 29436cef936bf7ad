/*
 * Runnable that asks ServiceInterface for the states that have nominated hospitals. It delivers
 * them as a String array under "STATES" in a Message to the given Handler, whose handleMessage
 * runs on that Handler's looper thread.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class HospitalStateFetchTask implements Runnable {
    final NominatedHospitalActivity activity;

    private final Handler handler;

    HospitalStateFetchTask(final NominatedHospitalActivity activity, final Handler handler) {
        this.activity = activity;

        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            final Bundle extras = new Bundle();
            // On any exception an empty message is sent to the receiving handler.
            extras.putStringArray("STATES", new ServiceInterface().getStatesForNominatedHospitals());
            final Message msg = new Message();
            msg.setData(extras);
            msg.setTarget(this.handler);
            // sendToTarget queues the message on the Handler set by setTarget just before it.
            msg.sendToTarget();
        }
        catch (Exception e) {
            e.printStackTrace();
            // The empty message has what 0 and no "STATES" key, so a receiver reading that key
            // gets null.
            this.handler.sendEmptyMessage(0);
        }

    }
}
