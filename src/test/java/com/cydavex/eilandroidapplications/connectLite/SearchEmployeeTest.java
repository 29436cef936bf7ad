/*
 * Robolectric tests for employee search: a form of four fields, a result screen built on an
 * expandable list, and an email picker that returns the ticked addresses to its caller. The search
 * helper fills the form, taps Search, checks that the form finishes and passes last_name on, then
 * opens the result screen from the intent the form started. Tests cover finding by last name, by
 * partial first name with intercom and by employee number, the dial action of a row, alerts for no
 * match and for too many matches, a toast when the server is down, and ticking rows in the email
 * picker.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.R;

@RunWith(RobolectricTestRunner.class)
public class SearchEmployeeTest extends UtilityTestBase {
	/**
	 * Ids of views inside group rows: the name in a result row, the name in an email picker row,
	 * and the picker row's checkbox.
	 */
	private static final int NAME = R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item;
	private static final int EMAIL_NAME = R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item_search_employee;
	private static final int TICK = R.id.chkBx_activity_connectlite_utilities_birthdays_list_item_search_employee;

	/** Fills the search form's four fields, taps Search and opens the result screen it starts. */
	private static SearchEmployeeResultActivity search(String empno, String first, String last, String icom) {
		SearchEmployeeActivity form = open(SearchEmployeeActivity.class, intent(SearchEmployeeActivity.class));
		// Field ids and values share an index, so the loop writes employee number, first name,
		// last name and intercom in that order.
		int[] ids = { R.id.edtxt_empno_connectlite_utilities_searchemployee, R.id.edtxt_firstname_connectlite_utilities_searchemployee,
				R.id.edtxt_lastname_connectlite_utilities_searchemployee, R.id.edtxt_icom_connectlite_utilities_searchemployee };
		String[] values = { empno, first, last, icom };
		for (int i = 0; i < 4; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
		form.findViewById(R.id.btn_search_connectlite_utilities_searchemployee).performClick();
		// Search finishes the form and records the start of the result screen, which Robolectric
		// does not launch, so the helper opens it from that intent.
		assertTrue(form.isFinishing());
		Intent next = shadowOf(form).getNextStartedActivity();
		// Only last_name is checked here, as the sign that the form's values reached the intent.
		assertEquals(last, next.getStringExtra("last_name"));
		return open(SearchEmployeeResultActivity.class, next);
	}

	private static String[] names(ExpandableListView list, int name) throws Exception {
		// Results arrive after the screen opens, so the adapter is awaited before the group count
		// is read.
		assertTrue(waitFor(() -> list.getExpandableListAdapter() != null));
		String[] out = new String[list.getExpandableListAdapter().getGroupCount()];
		for (int i = 0; i < out.length; i++) {
			// One name per group row; row waits until that many rows are laid out.
			out[i] = text(row(list, i), name);
		}
		return out;
	}

	@Test
	public void searchFormFieldsFindTheEmployeeShownWithDialAction() throws Exception {
		// The lower-case last name is expected to match the capitalised name in the results.
		SearchEmployeeResultActivity a = search("", "", "iyer", "");
		assertEquals("Meera Iyer", String.join(",", names(a.resultList, NAME)));
		// Tapping the row's call icon starts a dial intent carrying the employee's number as a
		// tel: URI.
		a.resultList.getChildAt(0).findViewById(R.id.imgvw_call_activity_connectlite_utilities_birthdays_list_item).performClick();
		assertEquals(Intent.ACTION_DIAL + " tel:+919810000003", dialled(a));
		// A partial first name with an intercom narrows the results to one person, and a
		// lower-case employee number still matches.
		assertEquals("Vikram Singh", String.join(",", names(search("", "vik", "", "4202").resultList, NAME)));
		assertEquals("Asha Rao", String.join(",", names(search("e1001", "", "", "").resultList, NAME)));
	}

	@Test
	public void statusRowsAnswerNoMatchOrTooManyAndServerDownToasts() throws Exception {
		// A search_limit of 2 in the stub's utilities data makes the empty search below match too
		// many employees and raise the second alert.
		utilities().put("search_limit", 2);
		// Each case is four form values followed by the expected alert message; the first pairs a
		// last name with an intercom that does not belong to it.
		String[][] cases = { { "", "", "iyer", "4101", "No employee found matching your criteria." },
				{ "", "", "", "", "A lot of employees match your criteria, please give more specific input." } };
		for (String[] c : cases) {
			SearchEmployeeResultActivity a = search(c[0], c[1], c[2], c[3]);
			AlertDialog alert = alert();
			assertEquals(c[4], message(alert));
			// Pressing OK closes the alert and must also finish the result screen.
			ok(alert);
			assertTrue(a.isFinishing());
		}
		// With the server stopped, the result screen reports by toast rather than alert and must
		// hide its progress dialog.
		serverDown();
		SearchEmployeeResultActivity a = search("", "", "rao", "");
		assertTrue(waitFor(() -> "Server not responding, please try again later !".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void emailPickerReturnsTheTickedAddressesUnderIds() throws Exception {
		// The email picker is opened directly with a search string in the str extra.
		Intent fromCompose = intent(SearchEmployeeEmailResultActivity.class).putExtra("str", "i");
		SearchEmployeeEmailResultActivity a = open(SearchEmployeeEmailResultActivity.class, fromCompose);
		assertEquals("Vikram Singh,Meera Iyer", String.join(",", names(a.resultList, EMAIL_NAME)));
		((CheckBox) row(a.resultList, 0).findViewById(TICK)).performClick();
		((CheckBox) row(a.resultList, 1).findViewById(TICK)).performClick();
		((CheckBox) row(a.resultList, 0).findViewById(TICK)).performClick();
		// The three clicks above tick row 0, tick row 1 and then untick row 0, leaving only the
		// second row ticked.
		Button done = (Button) a.findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays);
		// On this screen the back button reads Done.
		assertEquals("Done", done.getText().toString());
		// Done returns RESULT_OK with the ticked address in IDS, followed by a semicolon.
		done.performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("meera.iyer@mail.example;", shadowOf(a).getResultIntent().getStringExtra("IDS"));

		// putExtra replaces str on the same intent; "zz" matches no one, so the picker alerts and
		// finishes instead of listing rows.
		a = open(SearchEmployeeEmailResultActivity.class, fromCompose.putExtra("str", "zz"));
		AlertDialog alert = alert();
		assertEquals("No employee found matching your criteria.", message(alert));
		ok(alert);
		assertTrue(a.isFinishing());
	}
}
