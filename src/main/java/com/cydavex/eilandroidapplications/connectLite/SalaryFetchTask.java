/*
 * Runnable that fetches the latest salary for ApplicationGlobalData.getEmpNo() through
 * ServiceInterface. It posts the String array under "SALARY", the key SalaryCallback reads, to its
 * Handler.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;

class SalaryFetchTask implements Runnable {
    final SalaryDetailActivity activity;

    private final Handler handler;

    SalaryFetchTask(final SalaryDetailActivity activity, final Handler handler) {
        this.activity = activity;

        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            final Bundle extras = new Bundle();
            // On any exception an empty message is sent to SalaryCallback.
            extras.putStringArray("SALARY", new ServiceInterface().getLatestSalary(ApplicationGlobalData.getEmpNo()));
            final Message msg = new Message();
            msg.setData(extras);
            msg.setTarget(this.handler);
            // The message is queued on the handler's looper thread, so the receiver does not run
            // on the thread executing run.
            msg.sendToTarget();
        }
        catch (Exception e) {
            e.printStackTrace();
            // A receiver reading "SALARY" from this empty message gets null.
            this.handler.sendEmptyMessage(0);
        }
    }
}
