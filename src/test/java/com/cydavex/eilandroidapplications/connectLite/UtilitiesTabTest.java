/*
 * Robolectric tests for the Utilities tab of the home screen, whose list holds eight fixed entries
 * followed by entries from the server. The utilitiesTab helper selects navigation item 2 and waits
 * until the tab's list exists and has an adapter. One test walks every row, checking its name, its
 * icon (a resource for fixed entries, a 24-pixel-wide bitmap for server entries), the activity its
 * click starts and the extra that intent carries; the other stops the server and expects only the
 * fixed entries.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTabTest extends UtilityTestBase {
	private static final int NAME = R.id.txtvw_title_activity_connectlite_utilities_list_item;
	private static final int ICON = R.id.imgvw_title_activity_connectlite_utilities_list_item;

	/** The ConnectLite home with its Utilities tab chosen, once the tab's list is filled. */
	private static ListView utilitiesTab(MainTabActivity a) throws Exception {
		// The tab's views appear only after selection, so the wait checks that the list view
		// exists before reading its adapter.
		a.getSupportActionBar().setSelectedNavigationItem(2);
		assertTrue(waitFor(() -> a.findViewById(R.id.utilities_newsList) != null
				&& ((ListView) a.findViewById(R.id.utilities_newsList)).getAdapter() != null));
		return (ListView) a.findViewById(R.id.utilities_newsList);
	}

	private static MainTabActivity home() {
		return open(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
	}

	@Test
	public void fixedEntriesAndServerItemsWithIconsEachOpenTheirScreen() throws Exception {
		MainTabActivity a = home();
		ListView list = utilitiesTab(a);
		// names, icons, screens and extras share an index per row; icons has one entry for each of
		// the eight fixed rows, and the last two rows come from the server.
		String[] names = { "Salary (Latest)", "Search Employee", "HOD List", "List of Holidays", "Birthdays", "Emergency Contacts",
				"Nominated Hospitals", "Sodexo Directory", "Canteen Menu", "Bus Routes" };
		int[] icons = { R.drawable.connect_utilities_salary, R.drawable.connect_utilities_searchemployee, R.drawable.connect_utilities_hod,
				R.drawable.connect_utilities_holidays, R.drawable.connect_utilities_birthday, R.drawable.connect_utilities_emergency,
				R.drawable.connect_utilities_hospitals, R.drawable.connectlite_utilities_sodexo };
		Class<?>[] screens = { SalaryDetailActivity.class, SearchEmployeeActivity.class, BirthdayActivity.class, HolidayListActivity.class,
				BirthdayActivity.class, EmergencyContactActivity.class, NominatedHospitalActivity.class, SodexoDirActivity.class,
				CommonUtilityActivity.class, CommonUtilityActivity.class };
		// Expected extra per row: the UTILITY extra, or TITLE and SUBTYPE joined as "title
		// boolean" when TITLE is present; null where neither is set.
		String[] extras = { null, null, "HOD", null, "BIRTHDAY", null, null, null, "Canteen Menu true", "Bus Routes false" };
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			// setSelection scrolls the row into view, since rows outside the visible window have
			// no child view to read.
			list.setSelection(i);
			int p = i;
			assertTrue(waitFor(() -> list.getFirstVisiblePosition() <= p && list.getLastVisiblePosition() >= p));
			// Child views are indexed from the first visible position, so row i is child i minus
			// that position.
			android.view.View row = list.getChildAt(i - list.getFirstVisiblePosition());
			assertEquals(names[i], text(row, NAME));
			Drawable icon = ((ImageView) row.findViewById(ICON)).getDrawable();
			if (i < icons.length) {
				assertEquals(icons[i], shadowOf(icon).getCreatedFromResId());
			} else {
				// Server entries have no resource id to compare, so their icon is checked by
				// bitmap width.
				assertEquals(24, ((BitmapDrawable) icon).getBitmap().getWidth());
			}
			// performItemClick calls the list's item listener with position i and id i.
			list.performItemClick(row, i, i);
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			String extra = started.hasExtra("TITLE") ? started.getStringExtra("TITLE") + " " + started.getBooleanExtra("SUBTYPE", false)
					: started.getStringExtra("UTILITY");
			assertEquals(extras[i], extra);
		}
	}

	@Test
	public void serverDownLeavesTheFixedEntries() throws Exception {
		serverDown();
		ListView list = utilitiesTab(home());
		// Eight is the ten rows above minus the two that come from the server.
		assertEquals(8, list.getAdapter().getCount());
	}
}
