/*
 * Robolectric tests for the downloaded-attachments screen and the labels screen, both reached from
 * the inbox menu after each test clears state, starts a fresh local server and signs in. The
 * attachments test writes files into the folder the app lists. It then checks the newest-first
 * listing and its size and date format, that a click opens a file with a view intent, and that
 * ticking a row shows a delete footer whose confirmed delete removes only the ticked file. The
 * labels test checks which positions finish the screen, which start compose, and which only show a
 * notice.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttachmentsAndLabelsTest {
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
	 * Builds every adapter row through getView and joins name, size and date with single spaces,
	 * for example "plan.pdf 3 KB Mar 2024"; the loop condition checks for a null adapter first, so
	 * a list with no adapter gives an empty result.
	 */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(Mail.text(row, R.id.txtvw_eilMailLite_activityAttachments_fileName) + " "
					+ Mail.text(row, R.id.txtvw_eilMailLite_activityAttachmets_size) + " "
					+ Mail.text(row, R.id.txtvw_eilMailLite_activityAttachments_date));
		}
		return rows;
	}

	/**
	 * Writes a zero-filled file of the given size into the folder the attachments screen reads,
	 * then sets its modified time, so the test controls both the size shown and the newest-first
	 * order.
	 */
	private static File saved(String name, int size, long modified) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "EIL/EilMailLite/Attachments");
		dir.mkdirs();
		File file = new File(dir, name);
		Files.write(file.toPath(), new byte[size]);
		file.setLastModified(modified);
		return file;
	}

	@Test
	public void theDownloadedFilesAreListedNewestFirstOpenedTickedAndDeleted() throws Exception {
		// plan.pdf gets the later modified time, so it must come first; 3072 bytes is shown as "3
		// KB" (3072 / 1024 = 3), while 500 bytes is below a kilobyte and is shown as "500 Bytes".
		File old = saved("old_notes.txt", 500, 1709280000000L);
		File plan = saved("plan.pdf", 3072, 1710950400000L);
		InboxActivity inbox = Mail.openInbox();
		menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_attachments, 0);
		AttachmentsActivity files = Mail.started(inbox, AttachmentsActivity.class);
		assertEquals(List.of("plan.pdf 3 KB Mar 2024", "old_notes.txt 500 Bytes Mar 2024"), rows(files.listView));

		// Position 0 is the newest file, and the view intent carries a file Uri and the PDF MIME
		// type.
		files.listView.performItemClick(null, 0, 0);
		Intent open = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(plan), open.getData());
		assertEquals("application/pdf", open.getType());

		View footer = files.findViewById(R.id.eilMail_lite_attachments_footer_layout);
		// The footer stays hidden until a row's checkbox is ticked; ticking row 1, the older file,
		// makes it visible.
		assertEquals(View.GONE, footer.getVisibility());
		((CheckBox) files.listView.getAdapter().getView(1, null, files.listView)
				.findViewById(R.id.eilMailLite_activityAttachmnents_chkbx_inbox_activity)).performClick();
		assertEquals(View.VISIBLE, footer.getVisibility());
		files.findViewById(R.id.eilMail_lite_attachments_footer_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete selected attachment(s) ?", shadowOf(ask).getMessage().toString());
		// Confirming deletes only the ticked file; the deletion is awaited rather than checked at
		// once, and afterwards the list, the toast and the hidden footer all reflect it.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.waitFor(() -> !old.exists()));
		assertTrue(plan.exists());
		assertEquals(List.of("plan.pdf 3 KB Mar 2024"), rows(files.listView));
		assertEquals("File(s) deleted successfully !", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void labelsOpenTheInboxAndComposeAndTheOthersAreForTheNextRelease() throws Exception {
		InboxActivity inbox = Mail.openInbox();
		menu(inbox).performIdentifierAction(R.id.eilmaillite_menu_moveToLabels, 0);
		Intent intent = shadowOf(inbox).getNextStartedActivity();
		// A fresh LabelsActivity is built from the same intent for each case, so each click is
		// checked on a screen that has not yet finished.
		LabelsActivity labels = Robolectric.buildActivity(LabelsActivity.class, intent).setup().get();
		assertEquals(8, labels.getListView().getAdapter().getCount());
		// Position 0 finishes the screen without starting another activity.
		labels.getListView().performItemClick(null, 0, 0);
		assertTrue(labels.isFinishing());
		assertNull(shadowOf(labels).getNextStartedActivity());

		labels = Robolectric.buildActivity(LabelsActivity.class, intent).setup().get();
		// Position 2 starts compose and finishes; position 3, "Sent", only shows a next-release
		// notice, and the screen finishes after the notice's positive button is pressed.
		labels.getListView().performItemClick(null, 2, 2);
		assertEquals(ComposeMessageActivity.class.getName(), shadowOf(labels).getNextStartedActivity().getComponent().getClassName());
		assertTrue(labels.isFinishing());

		labels = Robolectric.buildActivity(LabelsActivity.class, intent).setup().get();
		assertEquals("Sent", labels.getListView().getAdapter().getItem(3));
		labels.getListView().performItemClick(null, 3, 3);
		AlertDialog soon = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Will be included in next release !", shadowOf(soon).getMessage().toString());
		assertFalse(labels.isFinishing());
		soon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestSupport.waitFor(labels::isFinishing));
	}
}
