/*
 * Runs a document download end to end. The news story's download menu starts
 * AttachmentDownloadService, and the test runs the service synchronously with that intent. The
 * saved bytes are compared with the stub server's source file. The file is then listed, opened and
 * deleted through AttachmentsActivity, reached from the home menu. A second test checks that a
 * download whose source file is missing leaves the attachment directory empty.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.clickAlert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.openHome;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.eilMailLite.AttachmentsActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentDownloadTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		server = TestSupport.startServer();
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the download service with the intent the app started it with, to its end. */
	static void download(Intent intent) {
		// create, handleIntent and destroy run in turn on this thread, so the file is complete (or
		// absent) when this returns.
		Robolectric.buildIntentService(AttachmentDownloadService.class, intent).create().handleIntent().destroy();
	}

	@Test
	public void downloadedDocumentIsListedOpenedAndDeleted() throws Exception {
		NewsDetailTabActivity story = NewsDetailTest.openStory(0);
		menu(story).performIdentifierAction(R.id.eilmaillite_menu_download, 0);
		Intent intent = shadowOf(story).getNextStartedService();
		download(intent);
		// The file is named after the story's document id with the source's extension, inside the
		// directory passed in the intent.
		File saved = new File(intent.getStringExtra("attachmentDir"), "N101.pdf");
		assertArrayEquals(Files.readAllBytes(server.data().file("documents/story.pdf").toPath()), Files.readAllBytes(saved.toPath()));

		MainTabActivity home = openHome();
		menu(home).performIdentifierAction(R.id.menu_attachments, 0);
		AttachmentsActivity a = Robolectric.buildActivity(AttachmentsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lstvw_eilMaillite_attachments);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("N101.pdf", ((TextView) row.findViewById(R.id.txtvw_eilMailLite_activityAttachments_fileName)).getText().toString());
		// Clicking a row starts ACTION_VIEW on the saved file's Uri.
		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(saved), open.getData());

		((CheckBox) row.findViewById(R.id.eilMailLite_activityAttachmnents_chkbx_inbox_activity)).setChecked(true);
		// Deletion acts on checked rows and needs the positive button of its confirmation before
		// the file and the row go.
		a.findViewById(R.id.eilMail_lite_attachments_footer_delete).performClick();
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertFalse(saved.exists());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void failedDownloadLeavesNoFile() throws Exception {
		// Story 4 opens with an alert; its positive button is what queues the download.
		NewsDetailTabActivity story = NewsDetailTest.openStory(4);
		assertTrue(waitFor(() -> NewsTestSupport.alert() != null));
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(story).getNextStartedService();
		// The source is changed after the intent exists but before the service runs, so the fetch
		// fails.
		server.data().section("common").getJSONArray("documents").getJSONObject(4).put("file", "documents/missing.png");
		download(intent);
		// File.list returns null for a missing directory, so this also requires the directory to
		// exist while holding no file.
		assertEquals(0, new File(intent.getStringExtra("attachmentDir")).list().length);
	}
}
