package com.cydavex.eilandroidapplications.eilMailLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.eilMailLite.services.InboxRefreshService;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;

/** Steps the mail tests share: reaching the mail screens as the user does, running the services they start. */
public final class Mail {
	/**
	 * The server account the landing sign-in maps to. openInbox waits for the login screen to fill
	 * in this id.
	 */
	public static final String ID = "asha.rao", PASSWORD = "mail1001";
	/** The last inbox that openInbox signed in to, and the intent that the sign-in opened it with. */
	public static org.robolectric.android.controller.ActivityController<InboxActivity> inbox;
	/**
	 * Kept so a test can build more inboxes from it without signing in again.
	 */
	public static Intent inboxIntent;

	private Mail() {
	}

	/** Process state the mail screens keep: the services' maps, the inbox flags and the shared check count. */
	public static void reset() {
		// No intent is handled. Only each service's create and destroy callbacks run.
		for (Class<? extends IntentService> type : List.of(InboxRefreshService.class, AttachmentDownloadService.class,
				AttachmentUploadService.class)) {
			Robolectric.buildIntentService(type).create().destroy();
		}
		InboxActivity.refreshOnStart = false;
		InboxActivity.searchActive = false;
		// The check count is shared, so setting it through a throwaway adapter resets it for every
		// list.
		new InboxAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Object>(), true, 0).setCheckedCount(0);
		new com.cydavex.eilandroidapplications.eilMailLite.inbox.AttachmentObjectCustomAdapter(RuntimeEnvironment.getApplication(),
				new ArrayList<Object>(), true, 0).setCheckedCount(0);
	}

	/** The mail sign-in screen as the landing screen's MailLite button opens it (the update service it restarts left out). */
	public static LoginActivity openLogin() {
		AllAppScreenActivity landing = Robolectric.buildActivity(AllAppScreenActivity.class).setup().get();
		// Services from the landing screen's setup are cleared, so the next started service a test
		// sees is one the mail screens started.
		shadowOf(landing).clearStartedServices();
		landing.findViewById(R.id.btn_maillite_activity_application_landing_screen).performClick();
		return started(landing, LoginActivity.class);
	}

	/** Signs in on that screen and gives the intent of the inbox it opens (null when it opens none). */
	public static Intent signIn(LoginActivity login, String password, boolean remember) throws Exception {
		((EditText) login.findViewById(R.id.eilMail_lite_edtxt_lgnPassword)).setText(password);
		((CheckBox) login.findViewById(R.id.eilMail_lite_chkbx_lgnactivity)).setChecked(remember);
		// Clears old toasts so the wait below only ends on a toast from this attempt.
		org.robolectric.shadows.ShadowToast.reset();
		login.findViewById(R.id.eilMail_lite_btn_lgnSignIn).performClick();
		// Ends either way: finishing means success, a toast means failure. A failure leaves no
		// started activity, hence null.
		TestSupport.waitFor(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** The inbox, signed in from the landing screen, with the messages its first sync fetched. */
	public static InboxActivity openInbox() throws Exception {
		LoginActivity login = openLogin();
		// The id is filled in after the screen opens. Signing in before that would send whatever
		// the field held.
		assertTrue(TestSupport.waitFor(() -> text(login, R.id.eilMail_lite_edtxt_lgnMailId).equals(ID)));
		inboxIntent = signIn(login, PASSWORD, false);
		inbox = Robolectric.buildActivity(InboxActivity.class, inboxIntent).setup();
		// Robolectric only records started services, so the first sync's download is run here by
		// hand.
		runService(inbox.get());
		return inbox.get();
	}

	/** Runs a refresh that trigger starts: waits for its sign-in, then runs the download service if it started one. */
	public static void refresh(InboxActivity inbox, Runnable trigger) throws Exception {
		trigger.run();
		// Done once a service was started, or once the label leaves "Updating...", which means the
		// refresh ended with nothing to download.
		assertTrue(TestSupport.waitFor(() -> shadowOf(inbox).peekNextStartedService() != null
				|| !text(inbox, R.id.eilMail_lite_inbox_refresh_time).equals("Updating...")));
		if (shadowOf(inbox).peekNextStartedService() != null) {
			runService(inbox);
		}
	}

	/** The mail account of that id on the server. */
	public static org.json.JSONObject account(stubserver.StubServer server, String id) throws Exception {
		org.json.JSONArray accounts = server.data().section("mail").getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).getString("id").equals(id)) {
				return accounts.getJSONObject(i);
			}
		}
		// Null when the server has no account with that id.
		return null;
	}

	/** Puts a message from meera.iyer into asha.rao's mailbox on the server. */
	public static org.json.JSONObject deliver(stubserver.StubServer server, String id, String subject, String time) throws Exception {
		org.json.JSONObject m = new org.json.JSONObject().put("id", id).put("from", new org.json.JSONArray().put("meera.iyer@mail.example"))
				.put("to", new org.json.JSONArray().put("asha.rao@mail.example")).put("subject", subject).put("time", time)
				.put("body", subject).put("html", false);
		account(server, ID).getJSONArray("messages").put(m);
		return m;
	}

	/** The next screen the activity started, of that class, built with the intent it passed. */
	public static <T extends Activity> T started(Activity from, Class<T> type) {
		// Takes the intent off the queue, so a second call sees the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Runs the IntentService the activity started and ends it. On the main thread: Robolectric's ResultReceiver
	 * delivers results on the sender's thread, where Android posts them to the receiver's handler.
	 */
	@SuppressWarnings("unchecked")
	public static void runService(Activity from) throws Exception {
		// Also takes it off the queue. Fails if the activity started no service.
		Intent intent = shadowOf(from).getNextStartedService();
		org.robolectric.android.controller.IntentServiceController<? extends IntentService> service = Robolectric
				.buildIntentService((Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName()), intent)
				.create().handleIntent();
		// Runs the results the service posted to the main looper before the service is destroyed.
		shadowOf(Looper.getMainLooper()).idle();
		service.destroy();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(android.view.View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}

	/** The subjects the inbox list shows, top first. */
	public static List<String> subjects(InboxActivity inbox) {
		List<String> subjects = new ArrayList<String>();
		// The adapter is null until the first load, which gives an empty list.
		for (int i = 0; inbox.listView.getAdapter() != null && i < inbox.listView.getAdapter().getCount(); i++) {
			subjects.add(((InboxObject) inbox.listView.getAdapter().getItem(i)).getSubject());
		}
		return subjects;
	}

}
