/*
 * Drives the forward and resolve flows end to end under Robolectric against a stub server, signed
 * in as a user who holds more than one role. Each test reaches a query's details screen through
 * the list with details(), then opens the forward or resolve screen from its menu with action().
 * After submitting, it hands that screen's result back with returnResult(). It then checks the
 * stored status on the server with status() and the list after a sync started by a restart.
 * details() sets the list field, so it must run before any restart or later row tap in the same
 * test.
 */
package com.cydavex.eilandroidapplications.sqms;

import static com.cydavex.eilandroidapplications.sqms.Sqms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.sqms.Activities.ForwardQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.ResolveQueryActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForwardResolveTest {
	/**
	 * Started fresh for every test and stopped in tearDown; its data is read directly to check
	 * what the app sent.
	 */
	private StubServer server;
	private QueryListActivity list;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		// Clears the upload and download service state the process keeps, so no test sees
		// another's pending work.
		resetServices();
		server = TestSupport.startServer();
		TestSupport.signIn("E1002", "pass1002");
	}

	@After
	public void tearDown() {
		// JUnit runs @After even when a test fails, so the stub is always stopped.
		server.stop();
	}

	/** The details of the list's row at position, for the role picked at rolePosition. */
	private QueryDetailsActivity details(int rolePosition, int position) throws Exception {
		list = openList();
		pickRole(rolePosition);
		// Passing null waits for the first adapter, that is, the first finished sync, before a row
		// can be tapped.
		refreshed(list, null);
		// Clicks without a row view, so only the position and id reach the item listener.
		listView(list).performItemClick(null, position, position);
		QueryDetailsActivity details = started(list, QueryDetailsActivity.class);
		// Waits until the latest dialog is hidden, the details screen's loading dialog, before its
		// menu and comments are read.
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		return details;
	}

	/** Opens the details menu's item and the screen it starts, with the intent it passed. */
	private static <T extends Activity> T action(QueryDetailsActivity details, int item, Class<T> type) throws Exception {
		// performIdentifierAction returns false when no item with that id was performed, so a
		// missing action fails here rather than at started().
		assertTrue(TestSupport.menu(details).performIdentifierAction(item, 0));
		return started(details, type);
	}

	/** Hands the closed screen's result back to the details screen, as Android does. */
	private static void returnResult(QueryDetailsActivity details, Activity screen) {
		// The screen's own starting intent is passed as the request so the shadow can match it to
		// the pending startActivityForResult call; no result data is returned.
		shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
	}

	private static String status(StubServer server, String qid) throws Exception {
		// The loop has no upper bound: a qid not in the array ends when getJSONObject throws a
		// JSONException past the last index, failing the test.
		for (int i = 0; ; i++) {
			// Reads the stub server's live data on each call, so it shows what the app's requests
			// changed.
			JSONObject q = server.data().section("sqms").getJSONArray("queries").getJSONObject(i);
			if (q.getString("qid").equals(qid)) {
				return q.getString("status");
			}
		}
	}

	/** An area coordinator forwards a pending query to a dealing engineer; details close and the list shows the new status. */
	@Test
	public void forwardQuery() throws Exception {
		// The first role and row 3 open query 101, a pending query whose menu offers both actions.
		QueryDetailsActivity details = details(0, 3);
		Menu menu = TestSupport.menu(details);
		assertNotNull(menu.findItem(R.id.sq_menu_action_forward));
		assertNotNull(menu.findItem(R.id.sq_menu_action_resolve));
		ForwardQueryActivity forward = action(details, R.id.sq_menu_action_forward, ForwardQueryActivity.class);
		ListView engineers = (ListView) forward.findViewById(R.id.lstvw_frwrdlst_activity_sq_forwardquery);
		// Exactly one engineer is listed for this query; the wait also covers the forward screen's
		// loading dialog closing.
		assertTrue(TestSupport.waitFor(() -> engineers.getChildCount() == 1 && !ShadowDialog.getLatestDialog().isShowing()));
		// Checks that engineer's box; with no box checked the server refuses the forward, as
		// forwardAndResolveRules shows.
		engineers.getChildAt(0).findViewById(R.id.chkbx_listitem_sq_addquery_fwrdlst).performClick();
		((EditText) forward.findViewById(R.id.edttxt_desc_activity_sq_forwardquery)).setText("Please check the level survey.");
		assertTrue(TestSupport.menu(forward).performIdentifierAction(R.id.sq_menu_action_forward, 0));
		// The submit completes asynchronously, and the screen finishes only on success.
		assertTrue(TestSupport.waitFor(forward::isFinishing));
		assertEquals("Query Forwarded Successfully !", ShadowToast.getTextOfLatestToast());
		// Returning the forward screen's result makes the details screen finish as well.
		returnResult(details, forward);
		assertTrue(details.isFinishing());
		assertEquals("Forwarded to Dealing Engineer", status(server, "101"));

		// A restart of the list starts a new sync; passing the current adapter to refreshed waits
		// for its replacement.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		// The order is unchanged; only query 101's status, at row 3, differs.
		assertEquals(Arrays.asList("104", "102", "105", "101", "103"), refreshed(list, listView(list).getAdapter()));
		assertEquals("(Forwarded to Dealing Engineer)", rowText(listView(list), 3, R.id.txtvw_status_sq_querylist_listitem));
	}

	/** A resident construction manager resolves a query with a file; the resolution then leads its comments. */
	@Test
	public void resolveQuery() throws Exception {
		// The second role and row 0 open query 104, the only query that role lists.
		QueryDetailsActivity details = details(1, 0);
		ResolveQueryActivity resolve = action(details, R.id.sq_menu_action_resolve, ResolveQueryActivity.class);
		assertNull(TestSupport.menu(resolve).findItem(R.id.sq_menu_action_forward));
		resolve.findViewById(R.id.btn_addattach_activity_sq_resolvequery).performClick();
		// The picked file is written to the cache dir and returned as a file URI.
		pick(resolve, file("slope.txt", "Slope corrected to 1 in 200 towards the outfall."));
		// While the picked file waits for upload, the resolve item is absent.
		assertNull(TestSupport.menu(resolve).findItem(R.id.sq_menu_action_resolve));
		// Runs the upload service on the main thread; once it has run, the resolve item returns.
		runService(resolve);
		assertNotNull(TestSupport.menu(resolve).findItem(R.id.sq_menu_action_resolve));
		((EditText) resolve.findViewById(R.id.edttxt_desc_activity_sq_resolvequery)).setText("Drain relaid.");
		assertTrue(TestSupport.menu(resolve).performIdentifierAction(R.id.sq_menu_action_resolve, 0));
		assertTrue(TestSupport.waitFor(resolve::isFinishing));
		assertEquals("Query Resolved Successfully !", ShadowToast.getTextOfLatestToast());
		// Takes the resolve screen, whose controller started() built last, through pause, stop and
		// destroy before its result goes back.
		last.pause().stop().destroy();
		returnResult(details, resolve);
		assertTrue(details.isFinishing());
		JSONObject staged = server.data().section("sqms").getJSONObject("staged");
		// The server's staged section is awaited until it holds no entries.
		assertTrue(TestSupport.waitFor(() -> staged.length() == 0));

		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		// Only 104 is listed for this role, now with its resolved status.
		assertEquals(Arrays.asList("104"), refreshed(list, listView(list).getAdapter()));
		assertEquals("(Resolved at Site)", rowText(listView(list), 0, R.id.txtvw_status_sq_querylist_listitem));
		listView(list).performItemClick(null, 0, 0);
		QueryDetailsActivity again = started(list, QueryDetailsActivity.class);
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertNull(TestSupport.menu(again).findItem(R.id.sq_menu_action_resolve));
		ListView comments = (ListView) again.findViewById(R.id.lstvw_comments_sq_query_details_main);
		// The resolution leads the comment list, under the resolver's role label.
		assertEquals("Resolver - Resident Construction Manager", rowText(comments, 0, R.id.txtvw_role_listitem_sq_querydetail_comments));
		assertEquals("Drain relaid.", rowText(comments, 0, R.id.txtvw_comment_listitem_sq_querydetail_comments));
		String name = rowText(comments, 0, R.id.txtvw_attchname_listitem_sq_querydetail_comments);
		// The stored name is the signed-in id, a hyphen, digits and the extension, for example
		// E1002-17.txt, not the picked name.
		assertTrue(name.matches("E1002-\\d+\\.txt"));
		comments.getChildAt(0).findViewById(R.id.layout_attch_listitem_sq_querydetail_comments).performClick();
		// Tapping the attachment starts the download service, which runs here on the main thread;
		// the row then reads Downloaded.
		runService(again);
		assertEquals("Downloaded", rowText(comments, 0, R.id.txtvw_attachsize_listitem_sq_querydetail_comments));
	}

	/** Forward and resolve need comments; the server refuses a forward to nobody, and a replied query offers neither. */
	@Test
	public void forwardAndResolveRules() throws Exception {
		QueryDetailsActivity details = details(0, 3);
		ForwardQueryActivity forward = action(details, R.id.sq_menu_action_forward, ForwardQueryActivity.class);
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		// Submitting with no comment raises an alert rather than sending anything.
		assertTrue(TestSupport.menu(forward).performIdentifierAction(R.id.sq_menu_action_forward, 0));
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("Please Enter your comments !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((EditText) forward.findViewById(R.id.edttxt_desc_activity_sq_forwardquery)).setText("To nobody.");
		// With a comment but no engineer checked, the server's refusal shows as a toast and the
		// screen stays open.
		assertTrue(TestSupport.menu(forward).performIdentifierAction(R.id.sq_menu_action_forward, 0));
		assertTrue(TestSupport.waitFor(() -> "Query could not be forwarded ! Please try again later.".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(forward.isFinishing());
		assertEquals("Pending", status(server, "101"));

		// The details screen is still open, so its resolve action can be tried next.
		ResolveQueryActivity resolve = action(details, R.id.sq_menu_action_resolve, ResolveQueryActivity.class);
		// Clears the earlier alert so the wait below passes only on a new one from the resolve
		// screen.
		ShadowAlertDialog.reset();
		assertTrue(TestSupport.menu(resolve).performIdentifierAction(R.id.sq_menu_action_resolve, 0));
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("Please Enter your comments !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Pending", status(server, "101"));

		// Row 1 of the list from details() is a replied query.
		listView(list).performItemClick(null, 1, 1);
		QueryDetailsActivity replied = started(list, QueryDetailsActivity.class);
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertNull(TestSupport.menu(replied).findItem(R.id.sq_menu_action_forward));
		assertNull(TestSupport.menu(replied).findItem(R.id.sq_menu_action_resolve));
	}
}
