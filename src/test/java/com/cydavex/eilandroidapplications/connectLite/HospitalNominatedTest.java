/*
 * Drives the nominated-hospital screen through its state and zone pickers, using the utilities
 * data that UtilityTestBase supplies, and then reads the expandable hospital list the screen
 * builds. The first test follows a state that has zones all the way to dialling from a hospital
 * row. The second test covers three cases: a state that goes straight to its list, a state whose
 * hospitals are removed after the picker is shown, and a cancelled zone picker.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

@RunWith(RobolectricTestRunner.class)
public class HospitalNominatedTest extends UtilityTestBase {
	/**
	 * Hospital group rows are read through view ids from the birthdays list-item layout, so the
	 * name, type and call views share those ids.
	 */
	private static final int NAME = R.id.txtvw_empname_activity_connectlite_utilities_birthdays_list_item;
	private static final int TYPE = R.id.txtvw_divloc_activity_connectlite_utilities_birthdays_list_item;
	private static final int CALL = R.id.imgvw_call_activity_connectlite_utilities_birthdays_list_item;

	@Test
	public void stateThenZoneThenHospitalsWithDialAction() throws Exception {
		NominatedHospitalActivity a = open(NominatedHospitalActivity.class, intent(NominatedHospitalActivity.class));
		SpinnerDialog states = picker(null);
		assertEquals(Arrays.asList("Delhi", "Tamil Nadu"), entries(states));
		choose(states, 0);
		SpinnerDialog zones = picker(states);
		assertEquals(Arrays.asList("South", "North"), entries(zones));
		choose(zones, 0);
		// The list is filled only after the zone is chosen, so the test polls until an adapter is
		// set before it counts groups.
		assertTrue(waitFor(() -> a.hospitalList.getExpandableListAdapter() != null));
		assertEquals(2, a.hospitalList.getExpandableListAdapter().getGroupCount());
		View first = row(a.hospitalList, 0);
		assertEquals("Lotus Multispeciality Hospital", text(first, NAME));
		assertEquals("Multi-speciality", text(first, TYPE));
		// Expanding group 0 puts its detail row at flat position 1 and moves the second hospital
		// to position 2, and the row lookups below rely on that.
		a.hospitalList.expandGroup(0);
		View child = row(a.hospitalList, 1);
		assertEquals("12 Ring Road, Saket", text(child, R.id.txtvw_add_vw_activity_connectlite_utilities_hospitals));
		assertEquals("01126000001", text(child, R.id.txtvw_phnno_vw_activity_connectlite_utilities_hospitals));
		// The call icon on a group row starts a dial intent for that hospital's number.
		row(a.hospitalList, 0).findViewById(CALL).performClick();
		assertEquals(Intent.ACTION_DIAL + " tel:01126000001", dialled(a));
		assertEquals("Green Park Eye Centre", text(row(a.hospitalList, 2), NAME));
		row(a.hospitalList, 2).findViewById(CALL).performClick();
		// This hospital's call icon dials with an empty tel: URI.
		assertEquals(Intent.ACTION_DIAL + " tel:", dialled(a));
	}

	@Test
	public void stateWithoutZonesListsTheWholeStateAndEmptyAnswerAlerts() throws Exception {
		NominatedHospitalActivity a = open(NominatedHospitalActivity.class, intent(NominatedHospitalActivity.class));
		// State 1 opens no zone picker; its hospitals load straight away as a single group.
		choose(picker(null), 1);
		assertTrue(waitFor(() -> a.hospitalList.getExpandableListAdapter() != null));
		assertEquals(1, a.hospitalList.getExpandableListAdapter().getGroupCount());
		assertEquals("Marina Heart Institute", text(row(a.hospitalList, 0), NAME));

		NominatedHospitalActivity b = open(NominatedHospitalActivity.class, intent(NominatedHospitalActivity.class));
		SpinnerDialog states = picker(null);
		// Removing this entry while the state picker is showing leaves the state listed but with
		// nothing to show, so choosing it raises the empty-result alert, and OK closes the screen.
		utilities().getJSONArray("hospitals").remove(3);
		choose(states, 1);
		AlertDialog alert = alert();
		assertEquals("No hospital for the selected State/Region. !", message(alert));
		ok(alert);
		assertTrue(b.isFinishing());

		NominatedHospitalActivity c = open(NominatedHospitalActivity.class, intent(NominatedHospitalActivity.class));
		states = picker(null);
		choose(states, 0);
		// Cancelling the zone picker finishes the screen.
		picker(states).findViewById(R.id.btn_spinnerdialog_Cancel).performClick();
		assertTrue(c.isFinishing());
	}
}
