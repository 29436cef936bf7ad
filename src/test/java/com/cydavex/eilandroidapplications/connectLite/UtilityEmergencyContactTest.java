/*
 * Robolectric test for the emergency contacts screen, which shows contacts as groups of an
 * expandable list with one detail row under each. It checks the title, the three groups, the name
 * and department of group 1, the designation, intercom and mobile number shown once that group is
 * expanded, and that back finishes the screen; with the server stopped, a new screen shows a toast
 * and hides its progress dialog.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.View;

import com.cydavex.eilandroidapplications.R;

@RunWith(RobolectricTestRunner.class)
public class UtilityEmergencyContactTest extends UtilityTestBase {
	@Test
	public void contactsListWithDetailsAndServerDownToasts() throws Exception {
		EmergencyContactActivity a = open(EmergencyContactActivity.class, intent(EmergencyContactActivity.class));
		assertTrue(waitFor(() -> a.contactsList.getExpandableListAdapter() != null));
		// The title is read from the window's decor view, where this screen's title carries the
		// birthdays layout id.
		assertEquals("Emergency Contacts", text(a.getWindow().getDecorView(), R.id.txtvw_title_connectlite_utilities_birthdays));
		assertEquals(3, a.contactsList.getExpandableListAdapter().getGroupCount());
		View group = row(a.contactsList, 1);
		assertEquals("Dr. P. Nair", text(group, R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item));
		assertEquals("Medical", text(group, R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item));
		a.contactsList.expandGroup(1);
		// Expanding group 1 places its child right after it, so the child is the view at index 2.
		View child = row(a.contactsList, 2);
		assertEquals("Medical Officer", text(child, R.id.txtvw_desig_vw_activity_connectlite_utilities_emergency));
		assertEquals("4010", text(child, R.id.txtvw_icom_vw_activity_connectlite_utilities_emergency));
		assertEquals("9810000101", text(child, R.id.txtvw_mobno_vw_activity_connectlite_utilities_emergency));
		a.findViewById(R.id.btn_back_activity_connectlite_utilities_birthdays).performClick();
		assertTrue(a.isFinishing());

		serverDown();
		EmergencyContactActivity b = open(EmergencyContactActivity.class, intent(EmergencyContactActivity.class));
		// Failure is reported by toast after the request ends, so waitFor polls for it.
		assertTrue(waitFor(() -> "Server not responding, please try again later !".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!b.progressDialog.isShowing());
	}
}
