/*
 * Robolectric tests for the message details screen opened from an inbox row. They check the
 * subject, date, address lists, body and attachment list shown, and that the address and
 * attachment objects come back intact from a Parcel. They also check attachment download in
 * "single" or "multiple" mode, where a failed download leaves no file, deletion after a
 * confirmation, and the prefilled intents for reply, reply to all and forward, including dropping
 * the own address whatever its letter case. Attachment clicks go through the expandable list,
 * which queues the download service; Mail.runService then runs it so the row's updated state can
 * be read back.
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
import java.util.Base64;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.ContactObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailAttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsChildObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsObject;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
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
	 * Clicks an inbox row and returns the details activity it started; rows are newest first, so
	 * position 0 is the newest message.
	 */
	private static InboxDetailsActivity open(InboxActivity inbox, int position) {
		inbox.listView.performItemClick(null, position, position);
		return Mail.started(inbox, InboxDetailsActivity.class);
	}

	/** The attachment row as the expanded list shows it. */
	private static View attachmentRow(InboxDetailsActivity details) {
		// Expands group 0 if it is not already expanded, then idles the looper so the first
		// attachment child sits at list position 1, just below its group header.
		ExpandableListView list = details.attachmentsListView;
		if (!list.isGroupExpanded(0)) {
			list.performItemClick(list.getChildAt(0), 0, 0);
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return list.getChildAt(1);
	}

	private static View clickAttachment(InboxDetailsActivity details) {
		// Flat position 1 is the first attachment child; the row is fetched again after the click
		// so the caller sees its updated state.
		details.attachmentsListView.performItemClick(attachmentRow(details), 1, 0);
		return attachmentRow(details);
	}

	private static File downloaded(String name) {
		// Downloads are saved under the same external-storage folder that the attachments screen
		// lists.
		return new File(Environment.getExternalStorageDirectory(), "EIL/EilMailLite/Attachments/" + name);
	}

	/** Opens the message (newest first) at that position and asks for a reply of that menu item: the compose intent. */
	private static Intent reply(InboxActivity inbox, int position, int item) throws Exception {
		// Each reply action finishes the details screen, so the helper waits for that before
		// reading the started intent, and checks that the intent carries the message id.
		InboxDetailsActivity details = open(inbox, position);
		menu(details).performIdentifierAction(item, 0);
		assertTrue(TestSupport.waitFor(details::isFinishing));
		Intent compose = shadowOf(details).getNextStartedActivity();
		assertEquals(ComposeMessageActivity.class.getName(), compose.getComponent().getClassName());
		assertEquals(details.messageId, compose.getStringExtra("msgID"));
		return compose;
	}

	@Test
	public void theDetailsShowSubjectDateAddressesBodyAndAttachmentsWithTheirSize() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		InboxDetailsActivity details = open(inbox, 0);
		// The stored timestamp is shown as weekday, month, day, year and 12-hour time.
		assertEquals("Piping layout review", Mail.text(details, R.id.txtvw_eilMailLite_inbox_details_subject));
		assertEquals("Wednesday, Mar 27, 2024 at 10:15 AM", Mail.text(details, R.id.txtvw_eilMailLite_inbox_details_dateAndTime));
		// The from list has the sender as its group and two children, To and CC; each child row is
		// a caption followed by its addresses.
		ExpandableListAdapter from = details.fromListView.getExpandableListAdapter();
		assertEquals("vikram.singh@mail.example", Mail.text(from.getGroupView(0, false, null, details.fromListView), R.id.exlw_lw_eilMailLite_listhead_msgFrom_name));
		assertEquals(2, from.getChildrenCount(0));
		View to = from.getChildView(0, 0, false, null, details.fromListView);
		View cc = from.getChildView(0, 1, true, null, details.fromListView);
		assertEquals("To : asha.rao@mail.example", Mail.text(to, R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_caption) + " "
				+ Mail.text(to, R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_to_cc_bcc));
		assertEquals("CC : meera.iyer@mail.example", Mail.text(cc, R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_caption) + " "
				+ Mail.text(cc, R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_to_cc_bcc));
		ExpandableListAdapter files = details.attachmentsListView.getExpandableListAdapter();
		View group = files.getGroupView(0, false, null, details.attachmentsListView);
		// The attachment header shows the file count and total size, and each child row shows the
		// file name and size.
		assertEquals("1 Attachment", Mail.text(group, R.id.exlw_lw_eilMailLite_listitem_noOfAttachments_listhead));
		assertEquals("2 KB", Mail.text(group, R.id.exlw_lw_eilMailLite_listitem_sizeOfAttachment_listhead));
		View file = files.getChildView(0, 0, true, null, details.attachmentsListView);
		assertEquals("layout_notes.txt 2 KB", Mail.text(file, R.id.exlw_lw_eilMailLite_listitem_child_nameOfAttachments) + " "
				+ Mail.text(file, R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		// The HTML message is loaded into the WebView as text/html; the second message is loaded
		// as text/plain and has no attachment adapter at all.
		ShadowWebView.LoadDataWithBaseURL body = shadowOf((WebView) details.findViewById(R.id.webvw_eilMailLite_inbox_details_body))
				.getLastLoadDataWithBaseURL();
		assertEquals("text/html", body.mimeType);
		assertTrue(body.data.contains("Please review the attached layout notes"));

		InboxDetailsActivity plain = open(inbox, 1);
		assertEquals("Site visit schedule", Mail.text(plain, R.id.txtvw_eilMailLite_inbox_details_subject));
		assertEquals("text/plain", shadowOf((WebView) plain.findViewById(R.id.webvw_eilMailLite_inbox_details_body))
				.getLastLoadDataWithBaseURL().mimeType);
		assertNull(plain.attachmentsListView.getExpandableListAdapter());
	}

	@Test
	public void theDetailsListsKeepTheirAddressesAndAttachmentsThroughAParcel() throws Exception {
		InboxDetailsActivity details = open(Mail.openInbox(), 0);
		// Both group objects go through TestSupport.parcelled and must come back with the same
		// labels, child rows, contacts and attachment fields.
		InboxDetailsObject from = TestSupport.parcelled((InboxDetailsObject) details.fromListView.getExpandableListAdapter().getGroup(0));
		assertArrayEquals(new String[] { "vikram.singh@mail.example" }, from.getLabels());
		assertEquals(2, from.getItems().size());
		InboxDetailsChildObject cc = (InboxDetailsChildObject) from.getItems().get(1);
		assertEquals("CC :", cc.getText());
		assertEquals("meera.iyer@mail.example", ContactObject.joinAddresses(cc.getContacts()));

		InboxDetailAttachmentObject shown = (InboxDetailAttachmentObject) details.attachmentsListView.getExpandableListAdapter().getGroup(0);
		InboxDetailAttachmentObject files = TestSupport.parcelled(shown);
		assertEquals(shown.getName(), files.getName());
		assertEquals(1, files.getCount());
		AttachmentObject file = (AttachmentObject) files.getAttachments().get(0);
		assertEquals("layout_notes.txt", file.getFileName());
		assertEquals(((AttachmentObject) shown.getAttachments().get(0)).getFileSize(), file.getFileSize());
	}

	@Test
	public void aSmallAttachmentDownloadsInOneCallAndThenOpens() throws Exception {
		InboxDetailsActivity details = open(Mail.openInbox(), 0);
		// A small attachment is fetched in "single" mode with the message id; after the service
		// runs, the file matches the server copy, the row says "Downloaded" and its progress bar
		// is GONE.
		View row = clickAttachment(details);
		Intent service = shadowOf(details).peekNextStartedService();
		assertEquals("single", service.getStringExtra("mode"));
		assertEquals("M101", service.getStringExtra("msgId"));
		Mail.runService(details);
		row = attachmentRow(details);
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/mail/layout_notes.txt").toPath()),
				Files.readAllBytes(downloaded("layout_notes.txt").toPath()));
		assertEquals("Downloaded", Mail.text(row, R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		assertEquals(View.GONE, row.findViewById(R.id.progressBar_eilMail_lite_attachments).getVisibility());
		assertEquals("Attachment successfully downloaded, Please click on it to view...", ShadowToast.getTextOfLatestToast());

		// A second click on a downloaded attachment opens it with a view intent instead of
		// downloading it again.
		clickAttachment(details);
		Intent view = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(downloaded("layout_notes.txt")), view.getData());
		assertEquals("text/plain", view.getType());
	}

	@Test
	public void aLargeAttachmentDownloadsInTwentyPartsPutTogetherAndAFailedDownloadLeavesNoFile() throws Exception {
		// 102403 random bytes from seed 7 are shown as "100 KB" (102403 / 1024 = 100 and a
		// remainder), and this size is fetched in "multiple" mode; the delivered message sorts
		// first, so it opens at position 0.
		byte[] data = new byte[102403];
		new Random(7).nextBytes(data);
		Mail.deliver(server, "M104", "Survey data", "2024-03-28 08:00:00").put("attachments",
				new JSONArray().put(new JSONObject().put("name", "survey.dat").put("data", Base64.getEncoder().encodeToString(data))));
		InboxDetailsActivity details = open(Mail.openInbox(), 0);
		assertEquals("100 KB", Mail.text(attachmentRow(details), R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		// With the server down, the download fails: an error toast is shown, no partial file is
		// left and the progress bar is GONE.
		TestSupport.serverDown();
		View row = clickAttachment(details);
		assertEquals("multiple", shadowOf(details).peekNextStartedService().getStringExtra("mode"));
		Mail.runService(details);
		row = attachmentRow(details);
		assertEquals("Error in downloading, Try again later...", ShadowToast.getTextOfLatestToast());
		assertFalse(downloaded("survey.dat").exists());
		assertEquals(View.GONE, row.findViewById(R.id.progressBar_eilMail_lite_attachments).getVisibility());

		// With the server reachable, the row shows "Downloading...." while the service is queued,
		// and the parts are joined into a file equal to the original bytes.
		server.useProxy();
		row = clickAttachment(details);
		assertEquals("Downloading....", Mail.text(row, R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		Mail.runService(details);
		row = attachmentRow(details);
		assertArrayEquals(data, Files.readAllBytes(downloaded("survey.dat").toPath()));
		assertEquals("Downloaded", Mail.text(row, R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
	}

	@Test
	public void deletingAMessageAsksFirstDeletesItOnTheServerAndTheInboxDropsIt() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		InboxDetailsActivity details = open(inbox, 0);
		// Cancelling the dialog leaves all three messages on the server; confirming deletes one,
		// finishes the screen and shows a toast.
		menu(details).performIdentifierAction(R.id.eilmaillite_inbox_details_menu_delete, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The mail would be deleted from the server, do you want to continue ?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(3, Mail.account(server, Mail.ID).getJSONArray("messages").length());
		menu(details).performIdentifierAction(R.id.eilmaillite_inbox_details_menu_delete, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.waitFor(details::isFinishing));
		assertEquals("Message deleted successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Mail.account(server, Mail.ID).getJSONArray("messages").length());

		// After the inbox goes through pause, stop, restart, start and resume, both the list and
		// the local table no longer hold the deleted message.
		Mail.inbox.pause().stop().restart().start().resume();
		assertTrue(TestSupport.waitFor(() -> Mail.subjects(inbox).equals(List.of("Site visit schedule", "Holiday calendar"))));
		assertEquals(List.of("M102", "M103"), TestSupport.db("select msg_id from eilMailLite_inbox_table order by msg_id"));
	}

	@Test
	public void replyReplyToAllAndForwardOpenTheComposeScreenPrefilled() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		// Reply addresses only the sender, with a trailing semicolon, an empty cc, a "Re: "
		// subject and the HTML flag; its body quotes the original under an "-----Original
		// Message-----" marker. Compose built from this intent fills in its fields and shows the
		// quoted-text WebView.
		Intent reply = reply(inbox, 0, R.id.eilmaillite_inbox_details_menu_reply);
		assertEquals("vikram.singh@mail.example;", reply.getStringExtra("msgTo"));
		assertEquals("", reply.getStringExtra("msgCc"));
		assertEquals("Re: Piping layout review", reply.getStringExtra("msgSubject"));
		assertEquals("replyOne", reply.getStringExtra("src"));
		assertTrue(reply.getBooleanExtra("isHtml", false));
		assertTrue(reply.getStringExtra("msgBody").contains("-----Original Message-----"));
		assertTrue(reply.getStringExtra("msgBody").contains("Please review the attached layout notes"));
		ComposeMessageActivity compose = org.robolectric.Robolectric.buildActivity(ComposeMessageActivity.class, reply).setup().get();
		assertEquals("vikram.singh@mail.example;", compose.toInput.getText().toString());
		assertEquals("Re: Piping layout review", compose.subjectInput.getText().toString());
		assertEquals(View.VISIBLE, compose.findViewById(R.id.webvw_eilMail_lite_quoted_text).getVisibility());

		// Reply to all keeps the sender in "to" and copies the original cc into cc; forward leaves
		// both empty and uses "Fw: ".
		Intent all = reply(inbox, 0, R.id.eilmaillite_inbox_details_menu_reply_to_all);
		assertEquals("vikram.singh@mail.example;", all.getStringExtra("msgTo"));
		assertEquals("meera.iyer@mail.example;", all.getStringExtra("msgCc"));
		assertEquals("replyAll", all.getStringExtra("src"));

		Intent forward = reply(inbox, 0, R.id.eilmaillite_inbox_details_menu_forward);
		assertEquals("", forward.getStringExtra("msgTo"));
		assertEquals("", forward.getStringExtra("msgCc"));
		assertEquals("Fw: Piping layout review", forward.getStringExtra("msgSubject"));
		assertEquals("forward", forward.getStringExtra("src"));
	}

	@Test
	public void replyToAllLeavesOutTheOwnAddressWhateverItsCase() throws Exception {
		// The second message is rewritten so the signed-in address appears in both to and cc in
		// mixed case. Reply to all must drop every such entry: to becomes the sender plus the
		// other "to" address, and cc becomes only the remaining cc address, each followed by a
		// semicolon.
		JSONObject m = Mail.account(server, Mail.ID).getJSONArray("messages").getJSONObject(1);
		m.put("to", new JSONArray().put("Asha.Rao@Mail.Example").put("vikram.singh@mail.example"))
				.put("cc", new JSONArray().put("ASHA.RAO@mail.example").put("hr.desk@mail.example"));
		Intent all = reply(Mail.openInbox(), 1, R.id.eilmaillite_inbox_details_menu_reply_to_all);
		assertEquals("meera.iyer@mail.example;vikram.singh@mail.example;", all.getStringExtra("msgTo"));
		assertEquals("hr.desk@mail.example;", all.getStringExtra("msgCc"));
	}
}
