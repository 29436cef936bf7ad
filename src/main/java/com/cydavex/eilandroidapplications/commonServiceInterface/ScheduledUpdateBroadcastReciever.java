/*
 * getAlarmIntent builds the same broadcast pending intent, request code 0 aimed at this receiver,
 * for scheduling, checking and cancelling, so all three refer to one alarm. Scheduling again
 * replaces that alarm with the new interval. Each firing only starts PeriodicUpdateService.
 */
package com.cydavex.eilandroidapplications.commonServiceInterface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;

/**
 * Repeating alarm, every notification time (minutes, from sign-in or the saved value), that starts
 * PeriodicUpdateService.
 */
public class ScheduledUpdateBroadcastReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			context.startService(new Intent(context, PeriodicUpdateService.class));
		} catch (Exception e) {
			Log.e("ScheduledUpdateBroadcastReciever-onReceive", e.toString());
		}
	}

	private PendingIntent getAlarmIntent(Context context, int flags) {
		// Pending intents match on component and request code, so every call here resolves to the
		// same one.
		return PendingIntent.getBroadcast(context, 0, new Intent(context, ScheduledUpdateBroadcastReciever.class), flags);
	}

	public boolean isUpdateScheduled(Context context) {
		// FLAG_NO_CREATE returns null instead of creating, so this only detects an existing alarm.
		return getAlarmIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
	}

	public void scheduleUpdate(Context context) {
		try {
			int minutes = ApplicationGlobalData.getNotificationTime();
			// A zero or negative global value falls back to the saved preference, which defaults
			// to 60.
			if (minutes <= 0) {
				minutes = context.getSharedPreferences(context.getResources().getString(R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE)
						.getInt(context.getResources().getString(R.string.sharedpreference_key_autoupdate_time), 60);
			}
			// 15 minutes gives 900000 ms, and anything below 1 becomes 60000 ms; the first run
			// waits one interval, and the alarm wakes the device.
			long interval = Math.max(minutes, 1) * 60000L;
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + interval, interval, getAlarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
		} catch (Exception e) {
			Log.e("ScheduledUpdateBroadcastReciever-scheduleUpdate", e.toString());
		}
	}

	public void cancelScheduledUpdate(Context context) {
		try {
			PendingIntent alarmIntent = getAlarmIntent(context, PendingIntent.FLAG_NO_CREATE);
			if (alarmIntent != null) {
				((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent);
				// Cancelling the pending intent too makes isUpdateScheduled report false
				// afterwards.
				alarmIntent.cancel();
			}
		} catch (Exception e) {
			Log.e("ScheduledUpdateBroadcastReciever-cancelScheduledUpdate", e.toString());
		}
	}
}
