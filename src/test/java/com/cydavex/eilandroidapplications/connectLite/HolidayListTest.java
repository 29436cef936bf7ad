/*
 * Tests HolidayListActivity. A location picker comes first. Choosing a location loads the
 * compulsory list (chList) and the restricted list (rhList) under a title carrying the current
 * year. The first restricted row is drawn in grey and the next in black. A location without
 * holidays, or a server that is down when locations or holidays are fetched, shows a toast and
 * closes the progress dialog. Cancelling the picker finishes the screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

@RunWith(RobolectricTestRunner.class)
public class HolidayListTest extends UtilityTestBase {
	private static final int TITLE = R.id.txtvw_title_activity_connectlite_whatsnew_list_item;
	private static final int DATE = R.id.txtvw_date_activity_connectlite_whatsnew_list_item;

	/**
	 * Formats each row as "title date" and joins the rows with ", ", for example "Holi
	 * 25-Mar-2024".
	 */
	private static String rows(ListView list) throws Exception {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(i == 0 ? "" : ", ").append(text(row(list, i), TITLE)).append(" ").append(text(row(list, i), DATE));
		}
		return out.toString();
	}

	@Test
	public void locationPickerThenCompulsoryAndRestrictedLists() throws Exception {
		HolidayListActivity a = open(HolidayListActivity.class, intent(HolidayListActivity.class));
		SpinnerDialog picker = picker(null);
		assertEquals(Arrays.asList("New Delhi", "Gurgaon", "Chennai"), entries(picker));
		choose(picker, 0);
		// The restricted list is awaited as the last one filled before the assertions read both
		// lists.
		assertTrue(waitFor(() -> a.rhList.getAdapter() != null));
		// The year comes from the device clock, so the title changes every January.
		assertEquals("List of Holidays - " + Calendar.getInstance().get(Calendar.YEAR),
				((TextView) a.findViewById(R.id.txtvw_title_activity_connectlite_utilities_holidaylist)).getText().toString());
		assertEquals("Republic Day 26-Jan-2024, Holi 25-Mar-2024", rows(a.chList));
		assertEquals("Makar Sankranti 14-Jan-2024, Ram Navami 17-Apr-2024", rows(a.rhList));
		View inactive = row(a.rhList, 0);
		// The first restricted holiday uses the text_grey colour resource, while the second below
		// stays black.
		assertEquals(a.getResources().getColor(R.color.text_grey), ((TextView) inactive.findViewById(TITLE)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) row(a.rhList, 1).findViewById(TITLE)).getCurrentTextColor());
		assertTrue(!a.progressDialog.isShowing());
	}

	@Test
	public void locationWithoutHolidaysToastsAndCancelFinishes() throws Exception {
		HolidayListActivity a = open(HolidayListActivity.class, intent(HolidayListActivity.class));
		// The second location has no holidays, so choosing it brings the error toast instead of
		// lists.
		choose(picker(null), 1);
		assertTrue(waitFor(() -> "Error fetching Holiday List. Please try again later !".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!a.progressDialog.isShowing());
		HolidayListActivity b = open(HolidayListActivity.class, intent(HolidayListActivity.class));
		SpinnerDialog picker = picker(null);
		picker.findViewById(R.id.btn_spinnerdialog_Cancel).performClick();
		assertTrue(b.isFinishing());
	}

	@Test
	public void serverDownOnLocationsOrOnHolidaysToastsAndClosesTheDialog() throws Exception {
		String error = "Error fetching Holiday List. Please try again later !";
		serverDown();
		HolidayListActivity a = open(HolidayListActivity.class, intent(HolidayListActivity.class));
		assertTrue(waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!a.progressDialog.isShowing());

		// The server is reachable again, and clearing the toasts stops the earlier error from
		// satisfying the next wait.
		server.useProxy();
		ShadowToast.reset();
		HolidayListActivity b = open(HolidayListActivity.class, intent(HolidayListActivity.class));
		SpinnerDialog locations = picker(null);
		// This time the locations load first and the server goes down before a location is picked,
		// so the holidays fetch is what fails.
		serverDown();
		choose(locations, 0);
		assertTrue(waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!b.progressDialog.isShowing());
	}
}
