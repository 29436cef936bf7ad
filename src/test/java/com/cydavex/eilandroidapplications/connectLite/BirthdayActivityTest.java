/*
 * Checks BirthdayActivity in its birthday, HOD and contact-us modes against the stub server from
 * UtilityTestBase. The UTILITY extra chooses the mode when the screen is opened directly;
 * contact-us comes through the main tab's menu. The tests cover the expandable list's groups and
 * child details, the dial intent from each row's call icon, the back button, and the alert shown
 * when nothing loads. loaded waits for the adapter before any row is read, because the list fills
 * asynchronously.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cydavex.eilandroidapplications.R;

@RunWith(RobolectricTestRunner.class)
public class BirthdayActivityTest extends UtilityTestBase {
	/**
	 * Ids of the name and call views inside a group row.
	 */
	private static final int NAME = R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item;
	private static final int CALL = R.id.imgvw_call_activity_connectlite_utilities_birthdays_list_item;

	private static BirthdayActivity open(String utility) {
		return open(BirthdayActivity.class, intent(BirthdayActivity.class).putExtra("UTILITY", utility));
	}

	private static ExpandableListView loaded(BirthdayActivity a) throws Exception {
		// The adapter is only set once the fetch completes, so reading rows before this would find
		// none.
		assertTrue(waitFor(() -> a.birthdaysList.getExpandableListAdapter() != null));
		return a.birthdaysList;
	}

	private void setDob(String empno, LocalDate day) throws Exception {
		// Only the month and day of the date are kept, under year 1979. An ISO date YYYY-MM-DD
		// becomes 1979-MM-DD, which keeps the match independent of the birth year.
		server.data().employee(empno).put("dob", "1979-" + day.toString().substring(5));
	}

	@Test
	public void birthdaysListThoseBornTodayAndDialTheirMobile() throws Exception {
		// Only E1002 falls on today, so exactly one group is listed.
		setDob("E1002", LocalDate.now());
		setDob("E1001", LocalDate.now().plusDays(1));
		BirthdayActivity a = open("BIRTHDAY");
		ExpandableListView list = loaded(a);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		View group = row(list, 0);
		assertEquals("Vikram Singh", text(group, NAME));
		assertEquals("Gurgaon", text(group, R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item));
		// Expanding group 0 places its child at flat position 1, right after the group row.
		list.expandGroup(0);
		View child = row(list, 1);
		assertEquals("Deputy Manager", text(child, R.id.txtvw_desig_vw_activity_connectlite_utilities_birthdays));
		assertEquals("Piping", text(child, R.id.txtvw_dept_vw_activity_connectlite_utilities_birthdays));
		assertEquals("vikram.singh@mail.example", text(child, R.id.txtvw_email_vw_activity_connectlite_utilities_birthdays));
		assertEquals("4202", text(child, R.id.txtvw_icom_vw_activity_connectlite_utilities_birthdays));
		assertEquals("9810000002", text(child, R.id.txtvw_mobno_vw_activity_connectlite_utilities_birthdays));
		row(list, 0).findViewById(CALL).performClick();
		// The dial intent uses the mobile number with a +91 prefix.
		assertEquals(Intent.ACTION_DIAL + " tel:+919810000002", dialled(a));
		a.findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void hodListAndContactUsFromTheMenuListTheirEmployees() throws Exception {
		BirthdayActivity hod = open("HOD");
		assertEquals("HOD List", text(hod.getWindow().getDecorView(), R.id.txtvw_title_connectlite_utilities_birthdays));
		ExpandableListView list = loaded(hod);
		assertEquals("Vikram Singh", text(row(list, 0), NAME));
		assertEquals("Meera Iyer", text(row(list, 1), NAME));
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());

		MainTabActivity main = open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
		// The contact-us menu item starts BirthdayActivity, which is then built from the intent it
		// recorded.
		assertTrue(menu(main).performIdentifierAction(R.id.menu_contactUs, 0));
		BirthdayActivity contact = open(BirthdayActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("Contact Us", text(contact.getWindow().getDecorView(), R.id.txtvw_title_connectlite_utilities_birthdays));
		list = loaded(contact);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Asha Rao", text(row(list, 0), NAME));
		assertEquals("Meera Iyer", text(row(list, 1), NAME));
	}

	@Test
	public void withoutMobileTheIntercomIsDialledWithTheOfficePrefixOfTheLocation() throws Exception {
		// A mobile_sms of "0" marks no mobile, so the call falls back to the intercom. For
		// example, intercom 4202 is dialled after an office prefix that depends on the row's
		// location.
		server.data().employee("E1002").put("mobile_sms", "0");
		server.data().employee("E1003").put("mobile_sms", "0");
		BirthdayActivity a = open("HOD");
		ExpandableListView list = loaded(a);
		row(list, 0).findViewById(CALL).performClick();
		assertEquals(Intent.ACTION_DIAL + " tel:+915551004202", dialled(a));
		row(list, 1).findViewById(CALL).performClick();
		assertEquals(Intent.ACTION_DIAL + " tel:+915552004303", dialled(a));
	}

	@Test
	public void noBirthdayTodayOrServerDownAlertsAndOkFinishes() throws Exception {
		// With every birthday set to tomorrow, the first pass finds no match. The second pass runs
		// with the server down, and both show the same alert.
		for (String empno : new String[] { "E1001", "E1002", "E1003" }) {
			setDob(empno, LocalDate.now().plusDays(1));
		}
		for (int i = 0; i < 2; i++) {
			BirthdayActivity a = open("BIRTHDAY");
			AlertDialog alert = alert();
			assertEquals("Server not responding, please try again later !", message(alert));
			assertTrue(!a.progressDialog.isShowing());
			// Pressing OK on the alert finishes the activity, and the progress dialog is already
			// closed by then.
			ok(alert);
			assertTrue(a.isFinishing());
			if (i == 0) {
				serverDown();
			}
		}
	}
}
