/*
 * Robolectric tests for the inbox screen and the mail tables behind it. They cover a sync that
 * adds new messages, removes messages gone from the server and empties on an empty server inbox,
 * and the busy state while a refresh is running. They also cover day counting over a clock change,
 * table calls with empty condition maps, marking messages read by opening or ticking them,
 * deleting ticked messages, search, and the menu targets, sign-out and exit. Results are checked
 * in the subjects shown, in the local table rows returned by TestSupport.db, and in the server
 * account's JSON.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.connectLite.BirthdayActivity;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		Mail.reset();
		server = TestSupport.startServer();
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Ticks the checkbox in the row view the adapter builds for that position; a second tick on
	 * the same row unticks it.
	 */
	private static void check(InboxActivity inbox, int position) {
		ListView list = inbox.listView;
		((CheckBox) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.eilMailLite_activityInboxMailItem_body_chkbx_inbox_activity)).performClick();
	}

	/**
	 * Returns the label of the footer's mark button, or "hidden" when the footer is not visible,
	 * so one string covers both states.
	 */
	private static String footer(InboxActivity inbox) {
		return inbox.findViewById(R.id.eilMail_lite_inbox_footer_layout).getVisibility() == View.VISIBLE
				? Mail.text(inbox, R.id.eilMail_lite_inbox_footer_mark_read) : "hidden";
	}

	@Test
	public void theSyncFetchesNewMessagesDeletesGoneOnesAndAnEmptyServerInboxClearsTheList() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		// One message is removed on the server and a newer one delivered, so the refresh must both
		// delete and insert; the list and the table come back newest first.
		JSONArray messages = Mail.account(server, Mail.ID).getJSONArray("messages");
		messages.remove(1);
		Mail.deliver(server, "M104", "Budget figures", "2024-03-28 08:00:00");
		Mail.refresh(inbox, () -> menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_refresh, 0));
		assertEquals(List.of("Budget figures", "Piping layout review", "Holiday calendar"), Mail.subjects(inbox));
		assertEquals(List.of("M104", "M101", "M103"), TestSupport.db("select msg_id from eilMailLite_inbox_table order by msg_date desc"));

		// An empty server list clears both the list and the table and shows a "no messages" toast.
		Mail.account(server, Mail.ID).put("messages", new JSONArray());
		Mail.refresh(inbox, () -> menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_refresh, 0));
		assertEquals(List.of(), Mail.subjects(inbox));
		assertEquals(List.of(), TestSupport.db("select msg_id from eilMailLite_inbox_table"));
		assertEquals("No messages in inbox !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRefreshIconTimeLabelAndMenuRefreshAndSayWhenARefreshIsRunning() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		Mail.deliver(server, "M104", "Budget figures", "2024-03-28 08:00:00");
		// Once the click has queued the refresh service, the time label reads "Updating...", and
		// both the label and the menu item only toast that a refresh is running; after the service
		// runs, the new message is listed and the label has changed.
		inbox.findViewById(R.id.btn_eilMail_lite_inbox_refresh).performClick();
		assertTrue(TestSupport.waitFor(() -> shadowOf(inbox).peekNextStartedService() != null));
		assertEquals("Updating...", Mail.text(inbox, R.id.eilMail_lite_inbox_refresh_time));
		inbox.findViewById(R.id.eilMail_lite_inbox_refresh_time).performClick();
		assertEquals("Refresh already in progress, please wait...", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_refresh, 0);
		assertEquals("Refresh already in progress, please wait...", ShadowToast.getTextOfLatestToast());
		Mail.runService(inbox);
		assertEquals(4, Mail.subjects(inbox).size());
		assertFalse(Mail.text(inbox, R.id.eilMail_lite_inbox_refresh_time).equals("Updating..."));

		Mail.deliver(server, "M105", "Crane booking", "2024-03-29 08:00:00");
		Mail.refresh(inbox, () -> inbox.findViewById(R.id.eilMail_lite_inbox_refresh_time).performClick());
		assertEquals("Crane booking", Mail.subjects(inbox).get(0));

		// A failed refresh shows a toast and keeps the five messages already listed.
		TestSupport.serverDown();
		Mail.refresh(inbox, () -> inbox.findViewById(R.id.btn_eilMail_lite_inbox_refresh).performClick());
		assertEquals("Server not responding, please try again later !", ShadowToast.getTextOfLatestToast());
		assertEquals(5, Mail.subjects(inbox).size());
	}

	@Test
	public void theDateTagCountsCalendarDaysAcrossAClockChangeAndWhateverTheMilliseconds() throws Exception {
		// The JVM-wide default zone is switched to one with clock changes and restored in finally,
		// so later tests are not affected.
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
		try {
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			com.cydavex.eilandroidapplications.eilMailLite.utils.DateController dates = new com.cydavex.eilandroidapplications.eilMailLite.utils.DateController();
			// The second pair is less than 24 hours apart in milliseconds yet counts as 1; the
			// third pair spans a clock change and fewer than 72 elapsed hours, yet counts as 3
			// calendar days.
			assertEquals(1, dates.daysBetween(format.parse("2024-03-10 09:00:00.000"), format.parse("2024-03-11 09:00:00.000")));
			assertEquals(1, dates.daysBetween(format.parse("2024-03-12 09:00:00.900"), format.parse("2024-03-13 09:00:00.100")));
			assertEquals(3, dates.daysBetween(format.parse("2024-11-01 23:00:00.000"), format.parse("2024-11-04 01:00:00.000")));
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}

	@Test
	public void theMailTablesSelectAndDeleteEveryRowWhenGivenNoConditions() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		// fetchDetails with a column map naming msg_id and an empty condition map returns all
		// three rows; AttachmentTable.delete with an empty map returns true and leaves the table
		// empty.
		java.util.HashMap<String, String> columns = new java.util.HashMap<String, String>();
		columns.put("msg_id", "");
		assertEquals(3, new com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable(inbox)
				.fetchDetails(columns, new java.util.HashMap<String, String>()).length);
		assertTrue(new com.cydavex.eilandroidapplications.eilMailLite.database.AttachmentTable(inbox)
				.delete(new java.util.HashMap<String, String>()));
		assertEquals(List.of(), TestSupport.db("select attachment_id from eilMailLite_inbox_attachment_table"));
	}

	@Test
	public void openingAMessageMarksItReadAndShowsItsDetails() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		assertFalse(((InboxObject) inbox.listView.getAdapter().getItem(0)).getRead());
		// Opening a row stores msg_is_read as the string "true" and passes the message to the
		// details screen as a parcelable extra.
		inbox.listView.performItemClick(null, 0, 0);
		assertEquals(List.of("true"), TestSupport.db("select msg_is_read from eilMailLite_inbox_table where msg_id='M101'"));
		Intent details = shadowOf(inbox).getNextStartedActivity();
		assertEquals(InboxDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("M101", ((InboxObject) details.getParcelableExtra("INBOXOBJECT")).getMessageId());
	}

	@Test
	public void theFooterMarksTheTickedMessagesReadOrUnread() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		assertEquals("hidden", footer(inbox));
		// The count follows the ticked rows, and the label reads "Mark Unread" with row 1 ticked,
		// also after row 0 is added; pressing it marks both unread, hides the footer and updates
		// the adapter item.
		check(inbox, 1);
		assertEquals("Mark Unread (1)", footer(inbox));
		check(inbox, 0);
		assertEquals("Mark Unread (2)", footer(inbox));
		inbox.findViewById(R.id.eilMail_lite_inbox_footer_mark_read).performClick();
		assertEquals("hidden", footer(inbox));
		assertEquals(List.of("M101|false", "M102|false", "M103|true"),
				TestSupport.db("select msg_id, msg_is_read from eilMailLite_inbox_table order by msg_id"));
		assertFalse(((InboxObject) inbox.listView.getAdapter().getItem(1)).getRead());

		// Row 1 is now unread, so ticking it alone reads "Mark Read (1)", and unticking it hides
		// the footer again; marking row 0 alone sets it read.
		check(inbox, 1);
		assertEquals("Mark Read (1)", footer(inbox));
		check(inbox, 1);
		assertEquals("hidden", footer(inbox));
		check(inbox, 0);
		inbox.findViewById(R.id.eilMail_lite_inbox_footer_mark_read).performClick();
		assertEquals(List.of("M101|true"), TestSupport.db("select msg_id, msg_is_read from eilMailLite_inbox_table where msg_id='M101'"));
	}

	@Test
	public void theFooterDeletesTheTickedMessagesOnTheServerAndMoveToIsForTheNextRelease() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		// Ticking rows 0 and 2 and confirming deletes both messages on the server and locally,
		// leaving one.
		check(inbox, 0);
		check(inbox, 2);
		inbox.findViewById(R.id.eilMail_lite_inbox_footer_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The mail(s) would be deleted from the server, do you want to continue ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.waitFor(() -> Mail.subjects(inbox).equals(List.of("Site visit schedule"))));
		assertEquals(1, Mail.account(server, Mail.ID).getJSONArray("messages").length());
		assertEquals(List.of("M102"), TestSupport.db("select msg_id from eilMailLite_inbox_table"));

		// Move to only shows the next-release notice.
		inbox.findViewById(R.id.eilMail_lite_inbox_footer_move_to).performClick();
		assertEquals("Will be included in next release !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void searchFiltersBySenderOrSubjectAndBackClearsIt() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_action_search, 0);
		// Queries arrive through newIntent as ACTION_SEARCH; the first matches a sender name and
		// the second a subject despite its lowercase. Back clears the filter instead of finishing
		// the screen.
		Mail.inbox.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Meera"));
		assertTrue(TestSupport.waitFor(() -> Mail.subjects(inbox).equals(List.of("Site visit schedule"))));
		Mail.inbox.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "holiday"));
		assertTrue(TestSupport.waitFor(() -> Mail.subjects(inbox).equals(List.of("Holiday calendar"))));
		inbox.onBackPressed();
		assertTrue(TestSupport.waitFor(() -> Mail.subjects(inbox).size() == 3));
		assertFalse(inbox.isFinishing());
	}

	@Test
	public void theMenuOpensHomeComposeAttachmentsLabelsContactUsAndSignsOutOrExits() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		int[] items = { R.id.eilmaillite_menu_compose, R.id.eilmaillite_menu_attachments, R.id.eilmaillite_menu_moveToLabels,
				R.id.menu_contactUs_maillite, R.id.eilmaillite_menu_home };
		Class<?>[] screens = { ComposeMessageActivity.class, AttachmentsActivity.class, LabelsActivity.class, BirthdayActivity.class,
				AllAppScreenActivity.class };
		for (int i = 0; i < items.length; i++) {
			// Each item opens its matching screen; only the last one, home, also finishes the
			// inbox, and contact us passes UTILITY=CONTACT_US.
			menu(inbox).performIdentifierAction(items[i], 0);
			Intent opened = shadowOf(inbox).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			assertEquals(i == items.length - 1, inbox.isFinishing());
			if (screens[i] == BirthdayActivity.class) {
				assertEquals("CONTACT_US", opened.getStringExtra("UTILITY"));
			}
		}

		// Stores the mail id and password first so that sign-out can be seen removing both; it
		// then opens the login screen and finishes, while exit finishes without starting anything.
		TestSupport.prefs().edit().putString("empmailid", Mail.ID).putString("empmailpassword", Mail.PASSWORD).commit();
		InboxActivity second = Robolectric.buildActivity(InboxActivity.class, Mail.inboxIntent).setup().get();
		menu(second).performIdentifierAction(R.id.eilmaillite_menu_signOut, 0);
		assertFalse(TestSupport.prefs().contains("empmailid"));
		assertFalse(TestSupport.prefs().contains("empmailpassword"));
		assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertTrue(second.isFinishing());

		InboxActivity third = Robolectric.buildActivity(InboxActivity.class, Mail.inboxIntent).setup().get();
		menu(third).performIdentifierAction(R.id.eilmaillite_menu_exit, 0);
		assertTrue(third.isFinishing());
		assertEquals(null, shadowOf(third).getNextStartedActivity());
	}
}
