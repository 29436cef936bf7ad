/*
 * Tests the SQMS add-query screen end to end against the stub server. The open helper signs in,
 * opens the query list, picks the first role if a role dialog shows, waits for the list, opens the
 * add screen from the menu, and waits until the category and sub-category spinners hold their
 * placeholders. The tests then drive the job, unit, category and forward-list pickers and the
 * attachment upload service. They check the query and staged files the server ends up with, the
 * validation dialog, behaviour with the server stopped, and how the forward list follows the
 * employee's role. The stub server is stopped after each test.
 */
package com.cydavex.eilandroidapplications.sqms;

import static com.cydavex.eilandroidapplications.TestSupport.parcelled;
import static com.cydavex.eilandroidapplications.sqms.Sqms.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Base64;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.sqms.Activities.AddQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddQueryTest {
	private StubServer server;
	private QueryListActivity list;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		resetServices();
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The add screen as the list's menu opens it for that employee's first role, once its categories are in. */
	private AddQueryActivity open(String empno, String password) throws Exception {
		TestSupport.signIn(empno, password);
		list = openList();
		// A role picker appears only for some sign-ins; choosing the first role lets the list load
		// for that role.
		if (ShadowDialog.getLatestDialog() instanceof com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog) {
			pickRole(0);
		}
		refreshed(list, null);
		// performIdentifierAction returns true only if the menu handled the add item, so a missing
		// or disabled item fails here.
		assertTrue(TestSupport.menu(list).performIdentifierAction(R.id.sq_menu_action_addquery, 0));
		AddQueryActivity add = started(list, AddQueryActivity.class);
		// The category list comes first, then the sub-categories of its "Select Category" placeholder.
		Spinner sub = spinner(add, R.id.spnr_subcat_activity_sq_addquery);
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
				&& ((DropDownObject) sub.getAdapter().getItem(0)).getId().equals("Select Sub Category")));
		return add;
	}

	private static Spinner spinner(AddQueryActivity add, int id) {
		return (Spinner) add.findViewById(id);
	}

	/** Chooses job and unit, waiting for the forward list that the unit brings. */
	private static ListView chooseUnit(AddQueryActivity add, int unit) throws Exception {
		// Index 0 of each spinner is its "Select ..." placeholder, so 1 is the first real job. The
		// unit spinner fills only after a job is chosen, which is why the test waits for more than
		// its placeholder.
		select(spinner(add, R.id.spnr_jobno_activity_sq_addquery), 1);
		assertTrue(TestSupport.waitFor(() -> spinner(add, R.id.spnr_unitno_activity_sq_addquery).getAdapter().getCount() > 1));
		select(spinner(add, R.id.spnr_unitno_activity_sq_addquery), unit);
		ListView forward = (ListView) add.findViewById(R.id.lstvw_frwrdlst_activity_sq_addquery);
		// Choosing a unit loads its forward list behind a progress dialog; the list is ready once
		// its adapter is set and the dialog is closed.
		assertTrue(TestSupport.waitFor(() -> forward.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing()));
		return forward;
	}

	private static View row(ListView view, int position) throws Exception {
		// Rows are laid out after the adapter is set, so this waits until the row exists; the
		// wait's result is not checked, and the caller's use of the row fails if it never appears.
		TestSupport.waitFor(() -> view.getChildCount() > position);
		return view.getChildAt(position);
	}

	private static String stagedText(StubServer server, String name) throws Exception {
		// The server keeps staged uploads base64-encoded in its sqms section under their stored
		// names; decoding gives back the uploaded text.
		return new String(Base64.getDecoder().decode(server.data().section("sqms").getJSONObject("staged").getString(name)), "UTF-8");
	}

	/** Job, unit, category and sub-category pickers, an area coordinator, an uploaded file; the query then shows in the list. */
	@Test
	public void addQueryWithAttachment() throws Exception {
		AddQueryActivity add = open("E1001", "pass1001");
		assertEquals(Arrays.asList("Select Job No", "J100"), Arrays.asList(spinner(add, R.id.spnr_jobno_activity_sq_addquery).getAdapter().getItem(0).toString(),
				spinner(add, R.id.spnr_jobno_activity_sq_addquery).getAdapter().getItem(1).toString()));
		// Unit index 2 is the second of two units after the placeholder, and it becomes U2 in the
		// created query below.
		ListView forward = chooseUnit(add, 2);
		assertEquals(3, spinner(add, R.id.spnr_unitno_activity_sq_addquery).getAdapter().getCount());
		assertEquals("Select Area Coordinator(s)", ((TextView) add.findViewById(R.id.txtvw_frwrdhdng_activity_sq_addquery)).getText().toString());
		assertEquals(1, forward.getAdapter().getCount());
		View coordinator = row(forward, 0);
		assertEquals("Vikram Singh (E1002)", ((TextView) coordinator.findViewById(R.id.txtvw_name_listitem_sq_addquery_fwrdlst)).getText().toString());
		// Ticking the only coordinator is what puts vikram.singh into the query's "to" list.
		coordinator.findViewById(R.id.chkbx_listitem_sq_addquery_fwrdlst).performClick();
		Spinner category = spinner(add, R.id.spnr_cat_activity_sq_addquery);
		// Category index 2 and sub-category index 2 become PIP and PIP-ISO in the created query.
		assertEquals(3, category.getAdapter().getCount());
		select(category, 2);
		Spinner sub = spinner(add, R.id.spnr_subcat_activity_sq_addquery);
		assertTrue(TestSupport.waitFor(() -> sub.getAdapter().getCount() == 3));
		select(sub, 2);
		((EditText) add.findViewById(R.id.edttxt_sub_activity_sq_addquery)).setText("Valve tag missing");
		((EditText) add.findViewById(R.id.edttxt_desc_activity_sq_addquery)).setText("Valve V-12 on line 2-P-310 has no tag.");

		add.findViewById(R.id.btn_addattach_activity_sq_addquery).performClick();
		pick(add, file("valve.txt", "Tag V-12, gate valve, 2 inch, class 150."));
		ListView files = (ListView) add.findViewById(R.id.lstvw_attch_activity_sq_addquery);
		assertEquals("valve.txt", ((TextView) row(files, 0).findViewById(R.id.txtvw_atchname_listitem_sq_addquery_attachment)).getText().toString());
		AttachmentObject picked = (AttachmentObject) files.getAdapter().getItem(0);
		// An attachment passed through a Parcel keeps its file name, local path and server path.
		assertEquals(Arrays.asList(picked.getFileName(), picked.getLocalPath(), picked.getPath()),
				Arrays.asList(parcelled(picked).getFileName(), parcelled(picked).getLocalPath(), parcelled(picked).getPath()));
		// Add stays disabled while an attachment is still uploading; running the upload service
		// enables it again and hides the row's progress bar.
		assertFalse(add.findViewById(R.id.btn_add_activity_sq_addquery).isEnabled());
		runService(add);
		assertTrue(add.findViewById(R.id.btn_add_activity_sq_addquery).isEnabled());
		assertEquals(View.GONE, files.getChildAt(0).findViewById(R.id.progressBar_listitem_sq_addquery_attachment).getVisibility());
		String key = server.data().section("sqms").getJSONObject("staged").keys().next();
		// The staged name is the employee number, a dash, digits, and the original extension.
		assertTrue(key.matches("E1001-\\d+\\.txt"));

		add.findViewById(R.id.btn_add_activity_sq_addquery).performClick();
		assertTrue(TestSupport.waitFor(add::isFinishing));
		assertEquals("Query Added Successfully !", ShadowToast.getTextOfLatestToast());
		// Once the add screen is torn down, the staged file must leave staging; its content is
		// then in the new query's attachments.
		last.pause().stop().destroy();
		JSONObject staged = server.data().section("sqms").getJSONObject("staged");
		assertTrue(TestSupport.waitFor(() -> !staged.has(key)));
		JSONArray queries = server.data().section("sqms").getJSONArray("queries");
		JSONObject created = queries.getJSONObject(queries.length() - 1);
		// The fields are joined with "|" so one comparison covers them all; "to" holds the ticked
		// coordinator's login id.
		assertEquals("106|J100|U2|PIP|PIP-ISO|J100/0005|Pending|[\"vikram.singh\"]", String.join("|", created.getString("qid"), created.getString("jobno"),
				created.getString("unitno"), created.getString("cat"), created.getString("subcat"), created.getString("name"), created.getString("status"),
				created.getJSONArray("to").toString()));
		assertEquals("Tag V-12, gate valve, 2 inch, class 150.", new String(Base64.getDecoder().decode(
				created.getJSONArray("attachments").getJSONObject(0).getString("data")), "UTF-8"));

		// Restarting the list makes it refresh, and the new query 106 shows first, above the
		// earlier ones.
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		assertEquals(Arrays.asList("106", "102", "101", "103"), refreshed(list, listView(list).getAdapter()));
		assertEquals("Valve tag missing", rowText(listView(list), 0, R.id.txtvw_sub_sq_querylist_listitem));
	}

	/** Every missing field is reported at once; the server is not called until all are filled. */
	@Test
	public void validation() throws Exception {
		AddQueryActivity add = open("E1001", "pass1001");
		// Pressing Add with nothing filled shows a single dialog that lists all four missing
		// parts, one per line.
		add.findViewById(R.id.btn_add_activity_sq_addquery).performClick();
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("Please Select Job No / Unit No !\nPlease Select Category / Sub-Category for your Query !"
				+ "\nPlease Enter Subject for your Query !\nPlease enter some description for your Query !",
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Clearing the last dialog makes the next wait see only a dialog raised by the second
		// press.
		ShadowAlertDialog.reset();
		chooseUnit(add, 1);
		select(spinner(add, R.id.spnr_cat_activity_sq_addquery), 1);
		assertTrue(TestSupport.waitFor(() -> spinner(add, R.id.spnr_subcat_activity_sq_addquery).getAdapter().getCount() == 3));
		select(spinner(add, R.id.spnr_subcat_activity_sq_addquery), 1);
		((EditText) add.findViewById(R.id.edttxt_sub_activity_sq_addquery)).setText("Drain cover");
		add.findViewById(R.id.btn_add_activity_sq_addquery).performClick();
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		// With only the description missing, the message still starts with a newline.
		assertEquals("\nPlease enter some description for your Query !",
				org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(add.isFinishing());
		// The server still holds its five original queries, so no add request was sent.
		assertEquals(5, server.data().section("sqms").getJSONArray("queries").length());
	}

	/** With the server gone a category's sub-categories end as the placeholder alone, the dialog closed. */
	@Test
	public void serverDown() throws Exception {
		AddQueryActivity add = open("E1001", "pass1001");
		// The server stops after the categories loaded, so only the sub-category request fails.
		TestSupport.serverDown();
		select(spinner(add, R.id.spnr_cat_activity_sq_addquery), 1);
		assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		// The failed request leaves only the "Select Sub Category" placeholder.
		assertEquals(1, spinner(add, R.id.spnr_subcat_activity_sq_addquery).getAdapter().getCount());
	}

	/** Roles other than FE/CN forward to the unit's dealing engineers; a new job clears the list. */
	@Test
	public void forwardListByRole() throws Exception {
		AddQueryActivity add = open("E1002", "pass1002");
		// E1002 sees two jobs plus the placeholder, and the heading shows that this role forwards
		// to dealing engineers.
		assertEquals(3, spinner(add, R.id.spnr_jobno_activity_sq_addquery).getAdapter().getCount());
		assertEquals("Select Dealing Engineer(s)", ((TextView) add.findViewById(R.id.txtvw_frwrdhdng_activity_sq_addquery)).getText().toString());
		ListView forward = chooseUnit(add, 2);
		assertEquals("Meera Iyer (E1003)", ((TextView) row(forward, 0).findViewById(R.id.txtvw_name_listitem_sq_addquery_fwrdlst)).getText().toString());
		assertEquals(2, forward.getAdapter().getCount());
		// Choosing another job empties the forward list until a unit is chosen again.
		select(spinner(add, R.id.spnr_jobno_activity_sq_addquery), 2);
		assertTrue(TestSupport.waitFor(() -> forward.getAdapter().getCount() == 0));
	}

	/** Uploads go in 20 appended chunks (a file under 20 bytes too); a file is removable; a failed upload takes its row away. */
	@Test
	public void attachmentsUploadAndRemove() throws Exception {
		AddQueryActivity add = open("E1001", "pass1001");
		ListView files = (ListView) add.findViewById(R.id.lstvw_attch_activity_sq_addquery);
		View attach = add.findViewById(R.id.btn_addattach_activity_sq_addquery);
		JSONObject staged = server.data().section("sqms").getJSONObject("staged");
		// One text is well over 20 bytes and the other is only 4; both must come back whole from
		// staging after the chunked upload.
		String[] texts = {"Grid C-4 bolt check: 8 of 8 bolts torqued to 250 Nm.", "tiny"};
		for (String text : texts) {
			attach.performClick();
			pick(add, file("note.txt", text));
			// The attach button hides while a file is attached and shows again once that file is
			// removed.
			assertEquals(View.INVISIBLE, attach.getVisibility());
			runService(add);
			// Staging holds a single entry, because the previous loop pass removed its file.
			String key = staged.keys().next();
			assertEquals(text, stagedText(server, key));
			// Removing the row also deletes the staged file on the server, behind a dialog the
			// test waits to close.
			row(files, 0).findViewById(R.id.btn_remattach_sq_addquery_attachment).performClick();
			assertTrue(TestSupport.waitFor(() -> files.getAdapter().getCount() == 0 && !ShadowDialog.getLatestDialog().isShowing()));
			assertFalse(staged.has(key));
			assertEquals(View.VISIBLE, attach.getVisibility());
		}

		TestSupport.serverDown();
		attach.performClick();
		pick(add, file("note.txt", "lost"));
		// With the server stopped the upload fails: a toast shows, the row goes away, and Add and
		// attach are usable again.
		runService(add);
		assertEquals("Error in uploading, Try again later...", ShadowToast.getTextOfLatestToast());
		assertTrue(TestSupport.waitFor(() -> files.getAdapter().getCount() == 0));
		assertTrue(add.findViewById(R.id.btn_add_activity_sq_addquery).isEnabled());
		assertEquals(View.VISIBLE, attach.getVisibility());
	}
}
