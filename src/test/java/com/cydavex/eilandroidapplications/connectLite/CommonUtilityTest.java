/*
 * Tests CommonUtilityActivity opened with the TITLE and SUBTYPE extras that the Utilities tab
 * sends. With SUBTYPE true, a category picker comes before the list; with false, the list loads at
 * once. The tests cover the list contents, search filtering through a new ACTION_SEARCH intent,
 * back clearing the filter before it finishes the screen, and the toast plus closed progress
 * dialog on an empty list or a failed load.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilityTest extends UtilityTestBase {
	private static final int TITLE = R.id.txtvw_title_activity_connectlite_whatsnew_list_item;
	/**
	 * In these rows the view with the date id holds each item's description text.
	 */
	private static final int DESC = R.id.txtvw_date_activity_connectlite_whatsnew_list_item;

	/** The intent that the Utilities tab sends for a server-defined utility. */
	private static Intent utility(String title, boolean subtype) {
		return intent(CommonUtilityActivity.class).putExtra("TITLE", title).putExtra("SUBTYPE", subtype);
	}

	/**
	 * Joins the title of every row with commas and no spaces, giving "A,B,C" for a three-row list.
	 */
	private static String titles(ListView list) throws Exception {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(i == 0 ? "" : ",").append(text(row(list, i), TITLE));
		}
		return out.toString();
	}

	@Test
	public void categoryPickerThenTheCategorysItems() throws Exception {
		CommonUtilityActivity a = open(CommonUtilityActivity.class, utility("Canteen Menu", true));
		assertEquals("Canteen Menu", text(a.getWindow().getDecorView(), R.id.txtvw_title_activity_connectlite_commonlistview));
		SpinnerDialog categories = picker(null);
		assertEquals(Arrays.asList("Breakfast", "Lunch"), entries(categories));
		// Choosing the first category loads that category's items into the list.
		choose(categories, 0);
		assertTrue(waitFor(() -> a.listView.getAdapter() != null));
		assertEquals("Idli Sambar,Poha", titles(a.listView));
		assertEquals("Rs. 20 per plate", text(row(a.listView, 0), DESC));
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void searchFiltersTheListAndBackClearsTheFilterFirst() throws Exception {
		ActivityController<CommonUtilityActivity> c = Robolectric.buildActivity(CommonUtilityActivity.class, utility("Bus Routes", false)).setup();
		CommonUtilityActivity a = c.get();
		assertTrue(waitFor(() -> a.listView.getAdapter() != null));
		assertEquals("Route 1,Route 2,Route 3", titles(a.listView));
		assertTrue(menu(a).performIdentifierAction(R.id.menu_action_search, 0));
		// newIntent delivers the query to the running activity, which filters the list down to a
		// single route.
		c.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "noida"));
		assertTrue(waitFor(() -> a.listView.getAdapter().getCount() == 1));
		assertEquals("Route 2", titles(a.listView));
		// The first back press restores all three rows and keeps the screen open; only the second
		// press finishes it.
		a.onBackPressed();
		assertTrue(waitFor(() -> a.listView.getAdapter().getCount() == 3));
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyListToastsAndCancellingTheCategoryPickerFinishes() throws Exception {
		// Emptying the list of item 1 makes Bus Routes load with no rows, which brings the toast.
		server.data().section("utilities").getJSONArray("items").getJSONObject(1).put("list", new JSONArray());
		CommonUtilityActivity a = open(CommonUtilityActivity.class, utility("Bus Routes", false));
		assertTrue(waitFor(() -> "No item in selected category.".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.progressDialog.isShowing());
		CommonUtilityActivity b = open(CommonUtilityActivity.class, utility("Canteen Menu", true));
		// Cancelling the category picker finishes the activity, since there is nothing to show
		// without a category.
		picker(null).findViewById(R.id.btn_spinnerdialog_Cancel).performClick();
		assertTrue(b.isFinishing());
	}

	@Test
	public void serverDownOnTheCategoriesToastsAndClosesTheDialog() throws Exception {
		serverDown();
		// With the server down, the categories fetch fails and shows the same toast used for an
		// empty category.
		CommonUtilityActivity a = open(CommonUtilityActivity.class, utility("Canteen Menu", true));
		assertTrue(waitFor(() -> "No item in selected category.".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.progressDialog.isShowing());
	}
}
