/*
 * Robolectric tests for the store directory screen, which asks for a state, then a city, then an
 * area through a chain of picker dialogs and then lists the stores of that area. Each picker is
 * found as the next showing SpinnerDialog after the previous one, and choose selects an entry and
 * presses OK. Tests follow the full chain and a parcel round trip of a store, then cancelling a
 * picker, an empty store answer, and a server stopped before opening or after one or two picks,
 * each of which shows the same alert and finishes the screen once it is acknowledged.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.parcelled;
import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.AlertDialog;
import android.view.View;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreDirectoryTest extends UtilityTestBase {
	/**
	 * The one message shown both for a stopped server and for an empty result.
	 */
	private static final String NONE = "Server not responding, or, no result for selection. Sorry for inconvenience !";

	@Test
	public void stateCityAreaThenTheAreasStores() throws Exception {
		SodexoDirActivity a = open(SodexoDirActivity.class, intent(SodexoDirActivity.class));
		// Passing null lets any showing picker count as the first one.
		SpinnerDialog states = picker(null);
		assertEquals(Arrays.asList("Delhi", "Haryana"), entries(states));
		choose(states, 0);
		SpinnerDialog cities = picker(states);
		assertEquals(Arrays.asList("New Delhi"), entries(cities));
		choose(cities, 0);
		SpinnerDialog areas = picker(cities);
		assertEquals(Arrays.asList("Connaught Place", "Karol Bagh"), entries(areas));
		choose(areas, 0);
		// Stores load after the area is chosen, so the adapter is awaited before the rows are
		// counted.
		assertTrue(waitFor(() -> a.storeList.getAdapter() != null));
		assertEquals(2, a.storeList.getAdapter().getCount());
		View store = row(a.storeList, 1);
		assertEquals("Circle Cafe", text(store, R.id.txtvw_outlet_name_activity_connectlite_utilities_sodexodir_list_item));
		assertEquals("Restaurant", text(store, R.id.txtvw_category_activity_connectlite_utilities_sodexodir_list_item));
		assertEquals("N-3 Middle Circle", text(store, R.id.txtvw_address_name_activity_connectlite_utilities_sodexodir_list_item));
		assertTrue(!a.progressDialog.isShowing());

		// The second store is parcelled and read back; its three fields joined with "|" must equal
		// the texts shown in its row.
		SodexoStoreObject back = parcelled((SodexoStoreObject) a.storeList.getAdapter().getItem(1));
		assertEquals("Circle Cafe|Restaurant|N-3 Middle Circle", back.getStoreName() + "|" + back.getCategory() + "|" + back.getAddress());
	}

	@Test
	public void cancellingAPickerOrAnEmptyAnswerFinishes() throws Exception {
		SodexoDirActivity a = open(SodexoDirActivity.class, intent(SodexoDirActivity.class));
		SpinnerDialog states = picker(null);
		choose(states, 1);
		SpinnerDialog cities = picker(states);
		// Cancelling the city picker finishes the whole screen, not just the dialog.
		cities.findViewById(R.id.btn_spinnerdialog_Cancel).performClick();
		assertTrue(a.isFinishing());

		SodexoDirActivity b = open(SodexoDirActivity.class, intent(SodexoDirActivity.class));
		// The new screen's state picker is told apart from the cancelled city picker, which is
		// still the previous dialog.
		states = picker(cities);
		choose(states, 0);
		cities = picker(states);
		// Emptying the stub's stores data before the city is chosen makes the next answer empty,
		// so an alert appears instead of the area picker.
		utilities().put("stores", new JSONArray());
		choose(cities, 0);
		AlertDialog alert = alert();
		assertEquals(NONE, message(alert));
		ok(alert);
		assertTrue(b.isFinishing());

		// With the server stopped before opening, the alert comes without any picker being shown.
		serverDown();
		SodexoDirActivity c = open(SodexoDirActivity.class, intent(SodexoDirActivity.class));
		alert = alert();
		assertEquals(NONE, message(alert));
		assertTrue(!c.progressDialog.isShowing());
		ok(alert);
		assertTrue(c.isFinishing());
	}

	@Test
	public void serverDownAfterTheStateOrCityPickerAlertsAndFinishes() throws Exception {
		// Pass 0 stops the server while the state picker is showing and pass 1 while the city
		// picker is showing; choosing an entry then fails in both.
		for (int picks = 0; picks < 2; picks++) {
			server.useProxy();
			SodexoDirActivity a = open(SodexoDirActivity.class, intent(SodexoDirActivity.class));
			SpinnerDialog shown = picker(null);
			for (int i = 0; i < picks; i++) {
				choose(shown, 0);
				shown = picker(shown);
			}
			serverDown();
			choose(shown, 0);
			AlertDialog alert = alert();
			assertEquals(NONE, message(alert));
			assertTrue(!a.progressDialog.isShowing());
			ok(alert);
			assertTrue(a.isFinishing());
		}
	}
}
