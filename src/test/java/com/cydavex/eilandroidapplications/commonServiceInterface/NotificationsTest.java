/*
 * Drives sign-in, the landing screen, the mail inbox and the alarm-driven update path under
 * Robolectric, with a stub server started per test. Two helpers read the scheduled alarms and
 * posted notifications from the shadowed system services. alarmFires replays the first alarm's
 * saved intent through the broadcast receiver, then runs the service that receiver starts,
 * synchronously and to completion. The tests check the alarm schedule, that the autoupdate choice
 * made from either menu survives a restart, that a new message yields exactly one notification
 * whose tap opens the inbox, and the cases that must post none.
 */
package com.cydavex.eilandroidapplications.commonServiceInterface;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.LoginActivityController;
import com.cydavex.eilandroidapplications.eilMailLite.InboxActivity;
import com.cydavex.eilandroidapplications.eilMailLite.LoginActivity;
import com.cydavex.eilandroidapplications.eilMailLite.Mail;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	/**
	 * Started in setUp and stopped in tearDown, so each test gets its own server.
	 */
	private StubServer server;
	/**
	 * The application whose shadow records started services and whose system services hold the
	 * alarms and notifications.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Static state kept by TestSupport and Mail is cleared before each test starts its server.
		TestSupport.resetState();
		Mail.reset();
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private List<ScheduledAlarm> alarms() {
		// The AlarmManager shadow keeps every alarm that is set and drops any that is cancelled,
		// so the size of this list is the number of live schedules.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** The landing screen as the launcher opens it after signing in (with "stay logged in"). */
	private static AllAppScreenActivity signInToLanding() throws Exception {
		LoginActivityController login = Robolectric.buildActivity(LoginActivityController.class).setup().get();
		((EditText) login.findViewById(R.id.edtxt_lgnUserName)).setText("E1001");
		((EditText) login.findViewById(R.id.edtxt_lgnPassword)).setText("pass1001");
		// Ticking "stay logged in" before Sign In is what lets a later restart skip the login
		// form.
		login.findViewById(R.id.chkbx_lgnactivity).performClick();
		login.findViewById(R.id.btn_lgnSignIn).performClick();
		// waitFor returns false on timeout, so the assertion fails instead of the test hanging.
		assertTrue(TestSupport.waitFor(login::isFinishing));
		return Mail.started(login, AllAppScreenActivity.class);
	}

	/** Signs in to the mail with remember-me from the landing screen and syncs the inbox; then the process restarts. */
	private void savedMailLogin() throws Exception {
		TestSupport.signIn("E1001", "pass1001");
		LoginActivity login = Mail.openLogin();
		assertTrue(TestSupport.waitFor(() -> Mail.text(login, R.id.eilMail_lite_edtxt_lgnMailId).equals(Mail.ID)));
		// The third argument requests remember-me for the mail account, so its login is stored for
		// later alarms.
		InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, Mail.signIn(login, Mail.PASSWORD, true)).setup().get();
		Mail.runService(inbox);
		// The three synced messages are the baseline that later assertions compare against.
		assertEquals(3, Mail.subjects(inbox).size());
		// After the reset only persisted data remains, which is what a process restart would
		// leave.
		TestSupport.resetState();
		Mail.reset();
	}

	/** The alarm goes off: its intent reaches the receiver, which starts the update service; the service runs. */
	private void alarmFires() throws Exception {
		// get(0) throws if nothing is scheduled, so callers must have an alarm in place first.
		Intent alarm = shadowOf(alarms().get(0).operation).getSavedIntent();
		assertEquals(ScheduledUpdateBroadcastReciever.class.getName(), alarm.getComponent().getClassName());
		// Clearing first makes getNextStartedService return the service the receiver starts, not
		// one started earlier.
		shadowOf(app).clearStartedServices();
		new ScheduledUpdateBroadcastReciever().onReceive(app, alarm);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(PeriodicUpdateService.class.getName(), start.getComponent().getClassName());
		// create, handleIntent and destroy run in turn on this thread, so all of the service's
		// work is finished when this returns.
		Robolectric.buildIntentService(PeriodicUpdateService.class, start).create().handleIntent().destroy();
	}

	@Test
	public void withNotificationsOnTheLandingScreenSchedulesTheAlarmEveryNotificationTimeOrRestartsTheService() throws Exception {
		AllAppScreenActivity landing = signInToLanding();
		assertEquals(1, alarms().size());
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms().get(0).type);
		// The repeat interval is 15 × 60000 ms = 900000 ms.
		assertEquals(15 * 60000L, alarms().get(0).interval);
		assertTrue(new ScheduledUpdateBroadcastReciever().isUpdateScheduled(app));
		// The first landing after sign-in schedules the alarm but starts no service itself.
		assertNull(shadowOf(landing).getNextStartedService());

		// A second landing screen, with the alarm already scheduled, starts the service directly
		// and adds no further alarm.
		Robolectric.buildActivity(AllAppScreenActivity.class).setup();
		assertEquals(PeriodicUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(1, alarms().size());
	}

	@Test
	public void hideCancelsTheAlarmShowSchedulesItAndTheChoiceHoldsAtTheNextStart() throws Exception {
		AllAppScreenActivity landing = signInToLanding();
		// The first toggle cancels the alarm and stores false; the second reschedules it and
		// stores true.
		menu(landing).performIdentifierAction(R.id.menu_autoupdate, 0);
		assertEquals(0, alarms().size());
		assertFalse(new ScheduledUpdateBroadcastReciever().isUpdateScheduled(app));
		assertFalse(TestSupport.prefs().getBoolean("autoupdate", true));
		menu(landing).performIdentifierAction(R.id.menu_autoupdate, 0);
		assertEquals(1, alarms().size());
		assertTrue(TestSupport.prefs().getBoolean("autoupdate", false));

		InboxActivity inbox = Mail.openInbox();
		// The inbox menu title follows the stored choice: "Hide" while it is on, "Show" after
		// toggling it off.
		assertEquals("Hide Notifications", menu(inbox).findItem(R.id.eilmaillite_menu_autoupdate).getTitle().toString());
		menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_autoupdate, 0);
		assertEquals("Show Notifications", menu(inbox).findItem(R.id.eilmaillite_menu_autoupdate).getTitle().toString());
		assertEquals(0, alarms().size());
		assertFalse(TestSupport.prefs().getBoolean("autoupdate", true));

		TestSupport.resetState();
		shadowOf(app).clearStartedServices();
		// With saved credentials the login controller finishes on its own, with no input, and
		// opens the landing screen.
		LoginActivityController restart = Robolectric.buildActivity(LoginActivityController.class).setup().get();
		assertTrue(TestSupport.waitFor(restart::isFinishing));
		AllAppScreenActivity next = Mail.started(restart, AllAppScreenActivity.class);
		// The stored false is loaded at start, so no alarm is set, no service starts, and the menu
		// offers "Show".
		assertFalse(ApplicationGlobalData.getAutoUpdate());
		assertEquals(0, alarms().size());
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("Show Notifications", menu(next).findItem(R.id.menu_autoupdate).getTitle().toString());
	}

	@Test
	public void whenTheAlarmFiresANewMessageIsStoredAndItsNotificationOpensTheInboxWithIt() throws Exception {
		savedMailLogin();
		// The delivered message is dated later than the three synced ones, so it sorts first by
		// msg_date desc.
		Mail.deliver(server, "M104", "Budget figures", "2024-03-28 08:00:00");
		alarmFires();
		assertEquals(1, notifications().size());
		Notification note = notifications().get(0);
		assertEquals("1 new message", shadowOf(note).getContentText().toString());
		assertEquals(List.of("M104", "M101", "M102", "M103"), TestSupport.db("select msg_id from eilMailLite_inbox_table order by msg_date desc"));

		Intent tap = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(InboxActivity.class.getName(), tap.getComponent().getClassName());
		TestSupport.resetState();
		// State is reset before the inbox opens, so the four subjects it shows come from what the
		// service stored.
		InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, tap).setup().get();
		assertTrue(TestSupport.waitFor(() -> Mail.subjects(inbox).size() == 4));
		assertEquals("Budget figures", Mail.subjects(inbox).get(0));
	}

	@Test
	public void noNotificationWithoutASavedMailLoginWithoutNewMessagesOrWithTheServerDown() throws Exception {
		// This signs in without a saved mail login, so the firing alarm has no account to check.
		TestSupport.signIn("E1001", "pass1001");
		Robolectric.buildActivity(AllAppScreenActivity.class).setup();
		Mail.deliver(server, "M104", "Budget figures", "2024-03-28 08:00:00");
		alarmFires();
		assertEquals(0, notifications().size());

		// The fourth message is dropped from the account before the saved login syncs, so the next
		// alarm finds nothing new.
		Mail.account(server, Mail.ID).getJSONArray("messages").remove(3);
		savedMailLogin();
		alarmFires();
		assertEquals(0, notifications().size());

		Mail.deliver(server, "M104", "Budget figures", "2024-03-28 08:00:00");
		TestSupport.serverDown();
		// With the server down, nothing is posted and the table still holds only the three synced
		// rows.
		alarmFires();
		assertEquals(0, notifications().size());
		assertEquals(3, TestSupport.db("select msg_id from eilMailLite_inbox_table").size());
		// Once the server is reachable again, the same pending message produces one notification.
		server.useProxy();
		alarmFires();
		assertEquals(1, notifications().size());
	}
}
