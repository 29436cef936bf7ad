/*
 * Tests the query list screen: how roles are chosen after sign-in, how each sync from the stub
 * server is stored and shown, and how the drawer's filters, sorts and search box change the rows.
 * Syncs land in the SQ_ROLES and SQ_QUERY tables. Each test signs in its own user, then opens the
 * list through the landing screen with openList. It then waits on refreshed for each new adapter,
 * which marks a finished sync or reload. Restarting the list through the instrumentation triggers
 * another sync, and db() reads the tables directly to check what was stored.
 */
package com.cydavex.eilandroidapplications.sqms;

import static com.cydavex.eilandroidapplications.TestSupport.db;
import static com.cydavex.eilandroidapplications.TestSupport.parcelled;
import static com.cydavex.eilandroidapplications.sqms.Sqms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;
import com.cydavex.eilandroidapplications.sqms.Activities.AddQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QueryListTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		resetServices();
		// No sign-in here: each test signs in the user whose roles it needs.
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** One role is chosen at once; the role's queries are synced, listed newest first as unread, and open. */
	@Test
	public void listShowsTheRolesQueries() throws Exception {
		TestSupport.signIn("E1001", "pass1001");
		QueryListActivity list = openList();
		// This user's rows share one role code, so no picker shows and the list loads at once,
		// newest first.
		assertEquals(Arrays.asList("102", "101", "103"), refreshed(list, null));
		assertEquals("Field Engineer", ((TextView) list.findViewById(R.id.profile_name_activity_sq_querylist)).getText().toString());
		// The current role is checked after TestSupport.parcelled, by its code and by its text of
		// name and job numbers.
		assertEquals("FE Field Engineer (J100, J100 )", parcelled(AppState.getCurrentRole()).getCode() + " " + parcelled(AppState.getCurrentRole()));
		// Two role rows, one per unit, are stored for the one role code.
		assertEquals(Arrays.asList("FE|J100|U1", "FE|J100|U2"), db("select code, jobno, unitno from SQ_ROLES order by unitno"));
		ListView view = listView(list);
		assertEquals("Support spacing", rowText(view, 0, R.id.txtvw_sub_sq_querylist_listitem));
		// Status is shown in parentheses.
		assertEquals("(Replied)", rowText(view, 0, R.id.txtvw_status_sq_querylist_listitem));
		assertEquals("Caller: Asha Rao", rowText(view, 0, R.id.txtvw_caller_sq_querylist_listitem));
		// Row 1, query 101, still shows the unread marker.
		assertTrue(rowShows(view, 1, R.id.imgvw_sq_querylistitem_Unread_Color));

		// Unlike the other taps, this one passes a real row view, built by the adapter for
		// position 1.
		view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
		Intent details = shadowOf(list).getNextStartedActivity();
		assertEquals(QueryDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("101", ((Query) details.getParcelableExtra("QUERYOBJECT")).getQueryId());
		// The tap alone marks the query read in SQ_QUERY.
		assertEquals(Arrays.asList("N"), db("select hasUnreadItem from SQ_QUERY where qid=101"));

		assertTrue(TestSupport.menu(list).performIdentifierAction(R.id.sq_menu_action_addquery, 0));
		assertEquals(AddQueryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	/** Several roles go through the picker, whose choice is saved; cancelling it closes the list; none returns to the landing screen. */
	@Test
	public void roleCases() throws Exception {
		TestSupport.signIn("E1002", "pass1002");
		QueryListActivity list = openList();
		// This user has several role codes, so the role picker opens instead of the list loading.
		assertTrue(ShadowDialog.getLatestDialog() instanceof SpinnerDialog);
		pickRole(1);
		// The second role lists only query 104.
		assertEquals(Arrays.asList("104"), refreshed(list, null));
		assertEquals("Resident Construction Manager", ((TextView) list.findViewById(R.id.profile_name_activity_sq_querylist)).getText().toString());
		// The chosen role code is saved in the login preferences file.
		assertEquals("RCM", list.getSharedPreferences(list.getString(R.string.logincredentials_sharedpreference_filename), 0)
				.getString(list.getString(R.string.sqlite_sharedpreference_key_role), null));
		// A second visit stores the roles again without repeating them, so no query shows twice.
		QueryListActivity again = openList();
		pickRole(0);
		assertEquals(Arrays.asList("104", "102", "105", "101", "103"), refreshed(again, null));
		// Four role rows in all after both visits.
		assertEquals(Arrays.asList("4"), db("select count(*) from SQ_ROLES"));
		QueryListActivity cancelled = openList();
		// Cancel in the picker finishes the list.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_spinnerdialog_Cancel).performClick();
		assertTrue(cancelled.isFinishing());

		TestSupport.signIn("E1003", "pass1003");
		QueryListActivity none = openList();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A user with no roles gets an alert whose message starts with No role defined.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No role defined"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog buttons deliver their clicks through a message on the main looper, so the
		// looper is idled before the next screen is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AllAppScreenActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
		assertTrue(none.isFinishing());
	}

	/** A later sync adds new queries, updates changed ones (unread again) and drops those the server no longer lists. */
	@Test
	public void syncFollowsTheServer() throws Exception {
		TestSupport.signIn("E1001", "pass1001");
		QueryListActivity list = openList();
		refreshed(list, null);
		ListView view = listView(list);
		view.performItemClick(null, 1, 1);
		// Opens queries 101 and 102 so both are read before the server changes.
		view.performItemClick(null, 0, 0);
		JSONArray queries = server.data().section("sqms").getJSONArray("queries");
		// The second entry is query 102; only its status changes.
		queries.getJSONObject(1).put("status", "Resolved by PC/PM");
		// Drops query 103 from the server's list.
		queries.remove(2);
		// Copies the first entry, query 101, through its JSON text so the new query shares no
		// object with it, then gives it a new qid, number, later date and subject.
		queries.put(new JSONObject(queries.getJSONObject(0).toString()).put("qid", "106").put("name", "J100/0005")
				.put("cl_dt", "2024-03-10 08:00:00").put("cl_sub", "Handrail gap"));
		// The restart starts a sync; refreshed waits for the adapter after the current one.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		assertEquals(Arrays.asList("106", "102", "101"), refreshed(list, view.getAdapter()));
		// 101 stays read because it did not change; 102 is unread again after its change; 106
		// arrives unread; 103 is deleted.
		assertEquals(Arrays.asList("101|Pending|N", "102|Resolved by PC/PM|Y", "106|Pending|Y"),
				db("select qid, status, hasUnreadItem from SQ_QUERY order by qid"));
		assertEquals("(Resolved by PC/PM)", rowText(view, 1, R.id.txtvw_status_sq_querylist_listitem));
		// Row 2 is 101, read before the sync.
		assertFalse(rowShows(view, 2, R.id.imgvw_sq_querylistitem_Unread_Color));

		// With the server down the stored queries stay listed.
		TestSupport.serverDown();
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		// The failed sync still yields a new adapter, built from the stored rows.
		assertEquals(Arrays.asList("106", "102", "101"), refreshed(list, view.getAdapter()));
	}

	/** The drawer slides in, the list keeping its width; its filter boxes and sort choices reload the list; the search box narrows it. */
	@Test
	@Config(qualifiers = "w360dp-h900dp")
	public void filterSortAndSearch() throws Exception {
		TestSupport.signIn("E1002", "pass1002");
		QueryListActivity list = openList();
		pickRole(0);
		// This user's first role lists all five queries.
		refreshed(list, null);
		View content = list.findViewById(R.id.layout_content_activity_sq_querylist);
		assertTrue(TestSupport.menu(list).performIdentifierAction(R.id.sq_menu_action_settings, 0));
		// A second of looper time lets the drawer's slide finish before sizes are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, list.findViewById(R.id.layout_menu_activity_sq_querylist).getVisibility());
		// The content is pushed right by four fifths of its parent's width but keeps the full
		// width; at 360 px this is a 288 px margin on a 360 px wide view.
		assertEquals(((View) content.getParent()).getWidth() * 4 / 5, ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).leftMargin);
		assertEquals(((View) content.getParent()).getWidth(), content.getWidth());

		// Filter and sort choices are found by their text anywhere under this view.
		ViewGroup settings = (ViewGroup) list.findViewById(R.id.expandlstvw_settings_activity_sq_querylist);
		ListView view = listView(list);
		// Toggling Resolved drops 103.
		find(settings, "Resolved").performClick();
		assertEquals(Arrays.asList("104", "102", "105", "101"), refreshed(list, view.getAdapter()));
		// Job No sorts the rows, moving 104 to the end.
		find(settings, "Job No").performClick();
		assertEquals(Arrays.asList("102", "105", "101", "104"), refreshed(list, view.getAdapter()));
		find(settings, "Status").performClick();
		assertEquals(Arrays.asList("105", "104", "101", "102"), refreshed(list, view.getAdapter()));
		// Choosing Status unchecks Job No, so only one sort choice is on at a time.
		assertFalse(((CompoundButton) find(settings, "Job No")).isChecked());
		find(settings, "Pending").performClick();
		// Toggling Pending as well leaves only 102.
		assertEquals(Arrays.asList("102"), refreshed(list, view.getAdapter()));

		// Pending is toggled back to restore the rows before searching.
		find(settings, "Pending").performClick();
		refreshed(list, view.getAdapter());
		((EditText) list.findViewById(R.id.edttxt_search_activity_sq_querylist)).setText("meera");
		// The search is checked by waiting on the shown qids rather than on a new adapter.
		assertTrue(TestSupport.waitFor(() -> qids(list).equals(Arrays.asList("105", "104"))));
		((EditText) list.findViewById(R.id.edttxt_search_activity_sq_querylist)).setText("SLOPE");
		// SLOPE in capitals still matches 104.
		assertTrue(TestSupport.waitFor(() -> qids(list).equals(Arrays.asList("104"))));

		assertTrue(TestSupport.menu(list).performIdentifierAction(R.id.sq_menu_action_settings, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The settings item closes the drawer again, and the margin returns to 0.
		assertEquals(0, ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).leftMargin);
	}
}
