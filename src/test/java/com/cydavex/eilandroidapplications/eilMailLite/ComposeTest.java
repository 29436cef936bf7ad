/*
 * Robolectric tests for the compose screen, covering the empty "to" check, delivery to to and cc
 * with a blind copy to the sender, chunked attachment upload, removal of staged files, forwarding,
 * the employee search buttons, discarding, and a send that fails and is then retried. The helpers
 * follow the path a user takes: open compose from the inbox menu, fill in the fields, pick and
 * upload files, then press send. Results are checked in the server's per-account JSON, where each
 * mailbox has a "messages" array and uploaded files sit in a "staged" object keyed by their staged
 * name.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.connectLite.SearchEmployeeEmailResultActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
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
	 * Opens compose through the inbox menu item and returns the ComposeMessageActivity started
	 * from the inbox.
	 */
	private static ComposeMessageActivity compose(InboxActivity inbox) {
		menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_compose, 0);
		return Mail.started(inbox, ComposeMessageActivity.class);
	}

	private static void type(ComposeMessageActivity c, String to, String cc, String subject, String body) {
		c.toInput.setText(to);
		c.ccInput.setText(cc);
		c.subjectInput.setText(subject);
		c.bodyInput.setText(body);
	}

	/**
	 * A successful send ends with the compose screen finishing, so waiting for isFinishing is how
	 * callers know the send completed; after a failed send the screen stays open, as the
	 * server-down test shows.
	 */
	private static void send(ComposeMessageActivity c) throws Exception {
		menu(c).performIdentifierAction(R.id.eilmaillite__compose_message_menu_send, 0);
		assertTrue(TestSupport.waitFor(c::isFinishing));
	}

	/** The newest message in that account's mailbox on the server. */
	private JSONObject last(String account) throws Exception {
		// Assumes the account has at least one message; on an empty array, length() - 1 is -1 and
		// getJSONObject throws.
		JSONArray messages = Mail.account(server, account).getJSONArray("messages");
		return messages.getJSONObject(messages.length() - 1);
	}

	/** Picks that file through the attach button and uploads it: the staged name it is uploaded under. */
	private static String attach(ComposeMessageActivity c, File file, List<Integer> progress) throws Exception {
		// The attach button starts a picker; the test answers that request with RESULT_OK and a
		// file Uri, then idles the main looper so the new row reaches the adapter.
		c.findViewById(R.id.btn_addattach_activity_eilmaillite_compose_message).performClick();
		shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		shadowOf(Looper.getMainLooper()).idle();
		// The last adapter row is the file just added, and its path is the staged key; while the
		// upload is pending, the attach button is INVISIBLE.
		String key = ((AttachmentObject) c.attachmentList.getAdapter().getItem(c.attachmentList.getAdapter().getCount() - 1)).getPath();
		assertEquals(View.INVISIBLE, c.findViewById(R.id.btn_addattach_activity_eilmaillite_compose_message).getVisibility());
		// This ProgressBar records each setProgress value in the caller's list instead of drawing,
		// so the exact steps the upload reports can be asserted; the list is cleared first so it
		// holds only this upload's steps.
		ProgressBar bar = new ProgressBar(c) {
			@Override
			public synchronized void setProgress(int value) {
				progress.add(value);
			}
		};
		progress.clear();
		AttachmentUploadService.setProgressBar(key, bar);
		// Runs the queued upload service; once it has run, the attach button is VISIBLE again.
		Mail.runService(c);
		assertEquals(View.VISIBLE, c.findViewById(R.id.btn_addattach_activity_eilmaillite_compose_message).getVisibility());
		return key;
	}

	private static File file(String name, int size) throws Exception {
		byte[] data = new byte[size];
		// Seeding Random with the size gives the same bytes on every run, so the uploaded data can
		// be compared byte for byte.
		new Random(size).nextBytes(data);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Files.write(file.toPath(), data);
		return file;
	}

	@Test
	public void aComposedMessageGoesToToAndCcAndABlindCopyToTheSender() throws Exception {
		ComposeMessageActivity c = compose(Mail.openInbox());
		// Sending with an empty "to" field only shows an alert and keeps the screen open.
		menu(c).performIdentifierAction(R.id.eilmaillite__compose_message_menu_send, 0);
		assertEquals("Please add 'to' address for sending this mail !",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(c.isFinishing());

		// The "to" entry ends in a semicolon and the cc entry has no domain, yet every mailbox
		// records each of them as a single full address.
		type(c, "vikram.singh@mail.example;", "meera.iyer", "Budget figures", "The numbers are final.");
		send(c);
		assertEquals("Message sent successfully.", ShadowToast.getTextOfLatestToast());
		// Each of the three mailboxes gets the same message, and only the signed-in account's copy
		// has one bcc entry; every body keeps the typed text and gains a "Sent from Android Phone"
		// line.
		for (String account : new String[] { "vikram.singh", "meera.iyer", Mail.ID }) {
			JSONObject m = last(account);
			assertEquals("Budget figures", m.getString("subject"));
			assertEquals("[\"asha.rao@mail.example\"]", m.getJSONArray("from").toString());
			assertEquals("[\"vikram.singh@mail.example\"]", m.getJSONArray("to").toString());
			assertEquals("[\"meera.iyer@mail.example\"]", m.getJSONArray("cc").toString());
			assertEquals(account.equals(Mail.ID) ? 1 : 0, m.getJSONArray("bcc").length());
			assertTrue(m.getString("body").contains("The numbers are final."));
			assertTrue(m.getString("body").contains("Sent from Android Phone"));
		}
	}

	@Test
	public void attachmentsUploadInTwentyChunksAreSentWithTheMessageAndCanBeRemoved() throws Exception {
		ComposeMessageActivity c = compose(Mail.openInbox());
		// 5003 bytes are uploaded in twenty progress steps of 5, ending at 100; 5003 is not a
		// multiple of twenty, yet the staged Base64 must decode to exactly the file's bytes, so
		// the last uneven chunk is included.
		File report = file("report.pdf", 5003);
		List<Integer> progress = new ArrayList<Integer>();
		String key = attach(c, report, progress);
		// The staged name is the base name, a hyphen and digits, then the extension, as in
		// report-<digits>.pdf; a name without an extension, like README in the discard test, gets
		// only the hyphen and digits.
		assertTrue(key.matches("report-\\d+\\.pdf"));
		List<Integer> expected = new ArrayList<Integer>();
		for (int i = 1; i <= 20; i++) {
			expected.add(5 * i);
		}
		assertEquals(expected, progress);
		JSONObject staged = Mail.account(server, Mail.ID).getJSONObject("staged");
		assertArrayEquals(Files.readAllBytes(report.toPath()), Base64.getDecoder().decode(staged.getString(key)));

		// A second file is attached and then removed with its row's remove button; removing the
		// row also deletes that file's staged copy on the server.
		String removed = attach(c, file("notes.txt", 700), new ArrayList<Integer>());
		assertEquals(2, c.attachmentList.getAdapter().getCount());
		c.attachmentList.getAdapter().getView(1, null, c.attachmentList).findViewById(R.id.btn_remattach_sq_addquery_attachment).performClick();
		assertTrue(TestSupport.waitFor(() -> c.attachmentList.getAdapter().getCount() == 1));
		assertFalse(staged.has(removed));

		type(c, "vikram.singh", "", "Report", "Attached.");
		send(c);
		// Only the remaining attachment is sent, under its staged key and with the original bytes,
		// and after sending the account has no staged files left.
		JSONArray sent = last("vikram.singh").getJSONArray("attachments");
		assertEquals(1, sent.length());
		assertEquals(key, sent.getJSONObject(0).getString("name"));
		assertArrayEquals(Files.readAllBytes(report.toPath()), Base64.getDecoder().decode(sent.getJSONObject(0).getString("data")));
		Iterator<String> left = staged.keys();
		assertFalse(left.hasNext());
	}

	@Test
	public void aForwardSendsTheOriginalsAttachmentsAlong() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		// Forwarding the first inbox message opens compose with an "Fw: " subject, the quoted body
		// and the original attachment, which arrives byte for byte equal to the server's file.
		inbox.listView.performItemClick(null, 0, 0);
		InboxDetailsActivity details = Mail.started(inbox, InboxDetailsActivity.class);
		menu(details).performIdentifierAction(R.id.eilmaillite_inbox_details_menu_forward, 0);
		assertTrue(TestSupport.waitFor(details::isFinishing));
		ComposeMessageActivity c = Mail.started(details, ComposeMessageActivity.class);
		c.toInput.setText("meera.iyer@mail.example");
		send(c);
		JSONObject m = last("meera.iyer");
		assertEquals("Fw: Piping layout review", m.getString("subject"));
		assertTrue(m.getString("body").contains("Please review the attached layout notes"));
		assertEquals("layout_notes.txt", m.getJSONArray("attachments").getJSONObject(0).getString("name"));
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/mail/layout_notes.txt").toPath()),
				Base64.getDecoder().decode(m.getJSONArray("attachments").getJSONObject(0).getString("data")));
	}

	@Test
	public void theSearchButtonsPickAnEmployeeAddressForToAndCc() throws Exception {
		ComposeMessageActivity c = compose(Mail.openInbox());
		// Only the text after the last semicolon, "vik", becomes the search string; the address
		// picked in the result replaces that fragment and keeps the earlier entry.
		c.toInput.setText("meera.iyer@mail.example;vik");
		c.findViewById(R.id.btnSearh_eilMail_lite_compose_message_to).performClick();
		Intent search = shadowOf(c).getNextStartedActivity();
		assertEquals(SearchEmployeeEmailResultActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("vik", search.getStringExtra("str"));
		shadowOf(c).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("IDS", "vikram.singh@mail.example"));
		assertEquals("meera.iyer@mail.example;vikram.singh@mail.example", c.toInput.getText().toString());

		// An empty cc field shows a prompt instead of starting the search; with text in it, the
		// picked address fills the field.
		c.findViewById(R.id.btnSearh_eilMail_lite_compose_message_cc).performClick();
		assertEquals("Please write Employee No / Name / Email Id for searching !",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		c.ccInput.setText("asha");
		c.findViewById(R.id.btnSearh_eilMail_lite_compose_message_cc).performClick();
		search = shadowOf(c).getNextStartedActivity();
		assertEquals("asha", search.getStringExtra("str"));
		shadowOf(c).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("IDS", "asha.rao@mail.example"));
		assertEquals("asha.rao@mail.example", c.ccInput.getText().toString());
	}

	@Test
	public void discardingLeavesTheScreenAndDeletesTheUploadedAttachments() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		ComposeMessageActivity c = compose(inbox);
		// Two uploads are staged; answering yes to the leave dialog after a back press finishes
		// the screen and deletes both staged copies on the server.
		String key = attach(c, file("plan.png", 900), new ArrayList<Integer>());
		String plain = attach(c, file("README", 300), new ArrayList<Integer>());
		assertTrue(plain.matches("README-\\d+"));
		c.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Message would be discarded, are you sure you wand to leave ?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.waitFor(c::isFinishing));
		JSONObject staged = Mail.account(server, Mail.ID).getJSONObject("staged");
		assertTrue(TestSupport.waitFor(() -> !staged.has(key) && !staged.has(plain)));

		ComposeMessageActivity other = compose(inbox);
		// The discard menu item finishes at once without a dialog, while the draft item only shows
		// the next-release notice.
		menu(other).performIdentifierAction(R.id.eilmaillite__compose_message_menu_discard, 0);
		assertTrue(other.isFinishing());
		menu(compose(inbox)).performIdentifierAction(R.id.eilmaillite__compose_message_menu_draft, 0);
		assertEquals("Will be included in next release !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void sendingWithTheServerDownSaysItCouldNotBeSent() throws Exception {
		ComposeMessageActivity c = compose(Mail.openInbox());
		type(c, "vikram.singh@mail.example", "", "Hello", "Hi");
		// With the server down, send shows a failure toast; the recipient still has only its one
		// earlier message, no staged object is created, and the screen stays open with the typed
		// fields intact.
		TestSupport.serverDown();
		ShadowToast.reset();
		menu(c).performIdentifierAction(R.id.eilmaillite__compose_message_menu_send, 0);
		assertTrue(TestSupport.waitFor(() -> "Message could not be sent.".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, Mail.account(server, "vikram.singh").getJSONArray("messages").length());
		assertNull(Mail.account(server, "vikram.singh").optJSONObject("staged"));
		assertFalse(c.isFinishing());
		assertEquals("Hello", c.subjectInput.getText().toString());

		// Once useProxy is called, the same activity sends successfully.
		server.useProxy();
		send(c);
		assertEquals("Message sent successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("Hello", last("vikram.singh").getString("subject"));
	}
}
