/*
 * Checks the query details screen for a single-role user: the header fields and lead rows, the
 * caller's attachment, the comments with their files, and behaviour with the stub server stopped.
 * Every test reaches the screen as the user does, through the query list, and waits for its
 * loading dialog to close before reading views. A tap on a file row starts a download, and
 * runService completes it by running the download service on the main thread. The test then reads
 * the stored file through stored() and compares it with the server's content. A second tap is
 * expected to open it with an ACTION_VIEW intent.
 */
package com.cydavex.eilandroidapplications.sqms;

import static com.cydavex.eilandroidapplications.sqms.Sqms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.CommentObject;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QueryDetailsTest {
	/**
	 * Started per test; commentFromAnotherRole edits its data before the screen loads.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		resetServices();
		server = TestSupport.startServer();
		// This user has a single role, so the list opens without the role picker.
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The details screen as a tap on the list's row at position opens it, once its comments have loaded. */
	private QueryDetailsActivity open(int position) throws Exception {
		QueryListActivity list = openList();
		// The list's first adapter is awaited so the tap lands on a loaded row.
		refreshed(list, null);
		return open(list, position);
	}

	/**
	 * Separate from open(int) so one list can open several queries, as serverDown does.
	 */
	private static QueryDetailsActivity open(QueryListActivity list, int position) throws Exception {
		listView(list).performItemClick(null, position, position);
		QueryDetailsActivity details = started(list, QueryDetailsActivity.class);
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		return details;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static File stored(String path) {
		// Files are kept by job, query number and a folder per source, for example
		// J100/0001/CLR/pump-base.txt for the caller's file.
		return new File(Environment.getExternalStorageDirectory(), "EIL/EilSQLite/Attachments/" + path);
	}

	/** Subject, date, description and lead rows; the caller's file downloads with progress and then opens. */
	@Test
	public void detailsAndCallerAttachment() throws Exception {
		// Row 1 is query 101, numbered J100/0001.
		QueryDetailsActivity details = open(1);
		assertEquals("Pump base level", text(details.getWindow().getDecorView(), R.id.txtvw_sub_sq_query_details_main));
		assertEquals("Friday, Mar 01, 2024 at 10:15 AM", text(details.getWindow().getDecorView(), R.id.txtvw_dt_sq_query_details_main));
		assertEquals("Pump P-101 base is 20 mm below the drawing level.", text(details.getWindow().getDecorView(), R.id.txtvw_desc_sq_query_details_main));
		ExpandableListView leads = (ExpandableListView) details.findViewById(R.id.expandableListVw_queryDetails_sq_query_details_main);
		List<String> rows = new ArrayList<String>();
		ExpandableListAdapter adapter = leads.getExpandableListAdapter();
		for (int i = 0; i < adapter.getChildrenCount(0); i++) {
			// No convert view is passed, so each child row is freshly built from the adapter.
			View row = adapter.getChildView(0, i, false, null, leads);
			rows.add(text(row, R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_caption) + "=" + text(row, R.id.txtvw_exlw_lw_eilMailLite_listitem_msgFrom_to_cc_bcc));
		}
		// Together with the size check, this means exactly these eight rows, in any order.
		assertTrue(rows.toString(), rows.containsAll(List.of("Query No=J100/0001", "Job No=J100", "Unit No=U1", "Status=Pending",
				"Category=Civil", "Sub Category=Foundation", "Area Coordinator=VIKRAM SINGH (E1002)", "Project Manager=MEERA IYER (E1003)")));
		assertEquals(8, rows.size());
		// This query has no comments, so the comment list gets no adapter at all.
		assertNull(((ListView) details.findViewById(R.id.lstvw_comments_sq_query_details_main)).getAdapter());
		assertNull(TestSupport.menu(details).findItem(R.id.sq_menu_action_resolve));

		ExpandableListView files = (ExpandableListView) details.findViewById(R.id.expandableListVw_attchmnt_sq_query_details_main);
		assertEquals(View.VISIBLE, files.getVisibility());
		// Clicking position 0 expands the attachment group; its child then shows as the list's
		// second row.
		files.performItemClick(null, 0, 0);
		// The wait's result is not asserted; getChildAt(1) fails next if the child never shows.
		TestSupport.waitFor(() -> files.getChildCount() > 1);
		View row = files.getChildAt(1);
		assertEquals("pump-base.txt", text(row, R.id.exlw_lw_eilMailLite_listitem_child_nameOfAttachments));
		assertEquals("60 Bytes", text(row, R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		files.performItemClick(row, 1, 0);
		// The size text switches to Downloading.... at the tap, before the service has run.
		assertEquals("Downloading....", text(row, R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		runService(details);
		assertEquals("Attachment successfully downloaded, Please click on it to view...", ShadowToast.getTextOfLatestToast());
		assertEquals("Downloaded", text(files.getChildAt(1), R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		assertEquals(View.GONE, row.findViewById(R.id.progressBar_eilMail_lite_attachments).getVisibility());
		// The caller's file goes to the CLR folder under the query's job and number.
		File file = stored("J100/0001/CLR/pump-base.txt");
		assertEquals("P-101 base measured at +0.130 against +0.150 on the drawing.", Files.readString(file.toPath()));

		// A tap on a downloaded row opens the stored file by path instead of downloading it again.
		files.performItemClick(files.getChildAt(1), 1, 0);
		Intent view = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(file.getPath(), view.getData().getPath());
	}

	/** The resolution comment comes first; each comment's file, one after the other, downloads into its folder (RSL, or
	 * the engineer's id), ends as "Downloaded" on the row shown, and then opens. */
	@Test
	public void commentsWithAttachments() throws Exception {
		// Row 2 is query 103, numbered J100/0003, which has two comments.
		QueryDetailsActivity details = open(2);
		ListView comments = (ListView) details.findViewById(R.id.lstvw_comments_sq_query_details_main);
		assertEquals(2, comments.getAdapter().getCount());
		// The resolution is at index 0, ahead of the other comment.
		assertEquals("Resolver - Area Coordinator", ((CommentObject) comments.getAdapter().getItem(0)).getRole());
		assertEquals("Re-grout with non-shrink grout.", ((CommentObject) comments.getAdapter().getItem(1)).getComment());
		assertEquals("Vikram Singh", text(comments.getChildAt(0), R.id.txtvw_emp_name_listitem_sq_querydetail_comments));
		String[] names = {"regrout-sketch.txt", "grout-mix.txt"};
		// The resolution's file goes to RSL, the other comment's file to its sender's id folder.
		File[] files = {stored("J100/0003/RSL/regrout-sketch.txt"), stored("J100/0003/meera.iyer/grout-mix.txt")};
		// Each file is handled in turn: tap, run the service, check Downloaded, then tap again to
		// open it.
		for (int i = 0; i < 2; i++) {
			assertEquals(names[i], text(comments.getChildAt(i), R.id.txtvw_attchname_listitem_sq_querydetail_comments));
			comments.getChildAt(i).findViewById(R.id.layout_attch_listitem_sq_querydetail_comments).performClick();
			runService(details);
			assertEquals("Downloaded", text(comments.getChildAt(i), R.id.txtvw_attachsize_listitem_sq_querydetail_comments));
			comments.getChildAt(i).findViewById(R.id.layout_attch_listitem_sq_querydetail_comments).performClick();
			assertEquals(files[i].getPath(), shadowOf(details).getNextStartedActivity().getData().getPath());
		}
		// The first file is compared byte for byte with the server's copy.
		assertArrayEquals(Files.readAllBytes(server.data().file("sqms/regrout-sketch.txt").toPath()), Files.readAllBytes(files[0].toPath()));
		assertEquals("Non-shrink grout, 25 mm under the base plate.", Files.readString(files[1].toPath()));
	}

	/** A comment from any other role keeps its file under the sender's id, as a dealing engineer's does. */
	@Test
	public void commentFromAnotherRole() throws Exception {
		// Changes the role of the first comment of the server's second query, qid 102, before the
		// screen opens and reads it.
		server.data().section("sqms").getJSONArray("queries").getJSONObject(1).getJSONArray("comments").getJSONObject(0).put("role", "Project Manager");
		// Row 0 is query 102, numbered J100/0002.
		QueryDetailsActivity details = open(0);
		ListView comments = (ListView) details.findViewById(R.id.lstvw_comments_sq_query_details_main);
		assertEquals("iso-204.txt", text(comments.getChildAt(0), R.id.txtvw_attchname_listitem_sq_querydetail_comments));
		comments.getChildAt(0).findViewById(R.id.layout_attch_listitem_sq_querydetail_comments).performClick();
		runService(details);
		assertEquals("Downloaded", text(comments.getChildAt(0), R.id.txtvw_attachsize_listitem_sq_querydetail_comments));
		// The file lands under the sender's id rather than RSL.
		assertEquals("Isometric 6-P-204 rev 3: supports at 3.0 m centres.", Files.readString(stored("J100/0002/meera.iyer/iso-204.txt").toPath()));
	}

	/** With the server gone a download fails cleanly, and a query opened then still shows its own rows. */
	@Test
	public void serverDown() throws Exception {
		QueryListActivity list = openList();
		refreshed(list, null);
		// The list is kept so the same query can be reopened after the server stops.
		QueryDetailsActivity details = open(list, 1);
		// Stopped only after the details loaded, so the attachment list is already filled.
		TestSupport.serverDown();
		ExpandableListView files = (ExpandableListView) details.findViewById(R.id.expandableListVw_attchmnt_sq_query_details_main);
		files.performItemClick(null, 0, 0);
		TestSupport.waitFor(() -> files.getChildCount() > 1);
		// Taps the caller's file, whose download now fails.
		files.performItemClick(files.getChildAt(1), 1, 0);
		runService(details);
		assertEquals("Error in downloading, Try again later...", ShadowToast.getTextOfLatestToast());
		// After the failure the progress bar is hidden and the size text is back to the byte
		// count.
		assertEquals(View.GONE, files.getChildAt(1).findViewById(R.id.progressBar_eilMail_lite_attachments).getVisibility());
		assertEquals("60 Bytes", text(files.getChildAt(1), R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments));
		// No file is left in the attachment folder.
		assertFalse(stored("J100/0001/CLR/pump-base.txt").exists());

		// A query opened with the server down is built from what is stored.
		QueryDetailsActivity offline = open(list, 1);
		ExpandableListView leads = (ExpandableListView) offline.findViewById(R.id.expandableListVw_queryDetails_sq_query_details_main);
		// Two fewer lead rows than the eight shown when the server answers.
		assertEquals(6, leads.getExpandableListAdapter().getChildrenCount(0));
		// With no attachment answer, the attachment list is hidden.
		assertEquals(View.GONE, offline.findViewById(R.id.expandableListVw_attchmnt_sq_query_details_main).getVisibility());
	}
}
