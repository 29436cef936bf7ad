/*
 * Credentials are loaded before the refresh when missing, and a notification is posted only when
 * the refresh reports at least one new message. Notification id 1 means each post replaces the
 * previous one rather than adding another. Any failure is logged and nothing is posted.
 */
package com.cydavex.eilandroidapplications.commonServiceInterface;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.InboxActivity;
import com.cydavex.eilandroidapplications.eilMailLite.InboxScheduledRefresher;

/**
 * Started by the update alarm: refreshes the mail inbox and posts a notification with the number
 * of new messages, which opens the inbox.
 */
public class PeriodicUpdateService extends IntentService {

	public PeriodicUpdateService() {
		super("PeriodicUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// Either credential being absent from the static holder triggers loading the saved
			// ones first.
			if (ApplicationGlobalData.getEmailId() == null || ApplicationGlobalData.getEmailPassword() == null) {
				new ApplicationGlobalData().loadSavedCredentials(getApplicationContext());
			}
			// A count of zero or below posts nothing.
			int newMessages = InboxScheduledRefresher.scheduledRefresh(getApplicationContext());
			if (newMessages > 0) {
				// 1 gives "1 new message", 3 gives "3 new messages".
				String text = newMessages + (newMessages == 1 ? " new message" : " new messages");
				Intent inbox = new Intent(this, InboxActivity.class);
				// NEW_TASK is required to start an activity from outside an activity; CLEAR_TOP
				// removes screens above an existing inbox instead of stacking another.
				inbox.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes
				// its contents; auto-cancel removes the notification when tapped.
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
						.setSmallIcon(android.R.drawable.ic_dialog_email)
						.setContentTitle("EIL Mail Lite")
						.setContentText(text)
						.setTicker(text)
						.setNumber(newMessages)
						.setAutoCancel(true)
						.setContentIntent(PendingIntent.getActivity(this, 0, inbox, PendingIntent.FLAG_UPDATE_CURRENT));
				((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.getNotification());
			}
		} catch (Exception e) {
			Log.e("PeriodicUpdateService-onHandleIntent", e.toString());
		}
	}
}
