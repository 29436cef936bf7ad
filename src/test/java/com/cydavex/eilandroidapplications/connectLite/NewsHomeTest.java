/*
 * Covers the ConnectLite home screen: its four tabs and menu actions, the Top Stories list with
 * its thumbnail cache, and the breaking-news popup. Each test resets state, starts the stub server
 * and signs in first. Menu items are fired with performIdentifierAction, and each resulting intent
 * is popped from the Robolectric shadow, so starts are checked in the order they were made.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.openHome;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.row;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.selectTab;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonControllers.LoginActivityController;
import com.cydavex.eilandroidapplications.eilMailLite.AttachmentsActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		server = TestSupport.startServer();
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String started(MainTabActivity a) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls see
		// successive starts.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeHasFourTabsAndItsMenu() throws Exception {
		MainTabActivity a = openHome();
		List<String> tabs = new ArrayList<String>();
		for (int i = 0; i < a.getSupportActionBar().getTabCount(); i++) {
			tabs.add(a.getSupportActionBar().getTabAt(i).getText().toString());
		}
		assertEquals(List.of("Top Stories", "What's New", "Utilities", "Directorate"), tabs);
		Menu menu = menu(a);
		// The download and auto-update items are absent from the home menu. View all, Attachments,
		// Contact Us, Home, Sign out and Exit are each fired in turn.
		assertNull(menu.findItem(R.id.eilmaillite_menu_download));
		assertNull(menu.findItem(R.id.menu_autoupdate));
		assertTrue(menu.performIdentifierAction(R.id.menu_view_all, 0));
		assertEquals(TopStoriesViewAllActivity.class.getName(), started(a));
		assertTrue(menu.performIdentifierAction(R.id.menu_attachments, 0));
		Intent attachments = shadowOf(a).getNextStartedActivity();
		assertEquals(AttachmentsActivity.class.getName(), attachments.getComponent().getClassName());
		// The Attachments screen is told it serves ConnectLite through a string extra, not a
		// boolean.
		assertEquals("true", attachments.getStringExtra("isConnectlite"));
		assertTrue(menu.performIdentifierAction(R.id.menu_contactUs, 0));
		Intent contact = shadowOf(a).getNextStartedActivity();
		// Contact Us reuses BirthdayActivity and picks its mode with the UTILITY extra.
		assertEquals(BirthdayActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals("CONTACT_US", contact.getStringExtra("UTILITY"));
		// The screen stays open through the starts above; Home is the item that finishes it.
		assertFalse(a.isFinishing());
		assertTrue(menu.performIdentifierAction(R.id.eilmaillite_menu_home, 0));
		assertEquals(AllAppScreenActivity.class.getName(), started(a));
		assertTrue(a.isFinishing());

		// On the Directorate tab, the View all item is removed from the menu.
		selectTab(a, 3);
		assertNull(menu(a).findItem(R.id.menu_view_all));

		MainTabActivity b = openHome();
		Context c = b.getApplicationContext();
		// The stored employee number is what Sign out must clear before it returns to the login
		// screen and finishes.
		TestSupport.prefs().edit()
				.putString(c.getString(R.string.logincredentials_sharedpreference_key_empno), "E1001").commit();
		assertTrue(menu(b).performIdentifierAction(R.id.menu_signOut, 0));
		assertFalse(TestSupport.prefs()
				.contains(c.getString(R.string.logincredentials_sharedpreference_key_empno)));
		assertEquals(LoginActivityController.class.getName(), started(b));
		assertTrue(b.isFinishing());
		MainTabActivity e = openHome();
		assertTrue(menu(e).performIdentifierAction(R.id.menu_exit, 0));
		assertTrue(e.isFinishing());
	}

	@Test
	public void topStoriesListWithCachedThumbnails() throws Exception {
		// Thumbnails are cached as doc-id.jpg files in the app-private EIL folder. The test seeds
		// one copy for N101 and one for N050.
		File cache = RuntimeEnvironment.getApplication().getDir("EIL", Context.MODE_PRIVATE);
		byte[] kept = Files.readAllBytes(server.data().file("NEWS/2024/N112_thumb.png").toPath());
		Files.write(new File(cache, "N101.jpg").toPath(), kept);
		Files.write(new File(cache, "N050.jpg").toPath(), kept);

		MainTabActivity a = openHome();
		ListView list = (ListView) a.findViewById(R.id.top_stories_newsList);
		// The wait holds until all ten rows exist, the folder holds exactly ten files and the last
		// row shows a decoded bitmap 48 pixels wide, so caching is finished before the files are
		// checked.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 && cache.list().length == 10
				&& ((BitmapDrawable) ((ImageView) row(list, 9).findViewById(R.id.imgvw_activity_connectlite_topstories_list_item))
						.getDrawable()).getBitmap().getWidth() == 48));
		View first = row(list, 0);
		assertEquals("Refinery expansion project reaches mechanical completion", text(first, R.id.txtvw_title_activity_connectlite_topstories_list_item));
		assertEquals("28-Mar-2024", text(first, R.id.txtvw_date_activity_connectlite_topstories_list_item));
		assertEquals("2", text(first, R.id.txtvw_comments_activity_connectlite_topstories_list_item));
		assertEquals("Energy audit saves a fifth of office power use", text(row(list, 9), R.id.txtvw_title_activity_connectlite_topstories_list_item));
		// The N050 file is deleted and the N101 file keeps its seeded bytes, while N102, which had
		// no seeded file, now holds the server's thumbnail.
		assertFalse(new File(cache, "N050.jpg").exists());
		assertArrayEquals(kept, Files.readAllBytes(new File(cache, "N101.jpg").toPath()));
		assertArrayEquals(Files.readAllBytes(server.data().file("NEWS/2024/N102_thumb.png").toPath()),
				Files.readAllBytes(new File(cache, "N102.jpg").toPath()));
	}

	static List<Dialog> breakingNews() {
		// Shown dialogs stay in this list after being dismissed, so the count is of popups ever
		// shown in the test, not of those open now.
		List<Dialog> found = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N1) != null) {
				found.add(d);
			}
		}
		return found;
	}

	@Test
	public void breakingNewsShownOncePerSignIn() throws Exception {
		MainTabActivity a = openHome();
		assertTrue(waitFor(() -> breakingNews().size() == 1));
		Dialog d = breakingNews().get(0);
		assertTrue(d.isShowing());
		assertEquals("Refinery expansion project reaches mechanical completion", text(d.getWindow().getDecorView(), R.id.txtvw_connectlite_topstories_breakingnews_N1));
		assertEquals("Company wins national award for project safety", text(d.getWindow().getDecorView(), R.id.txtvw_connectlite_topstories_breakingnews_N2));
		// Only two headlines fill the popup; the third line is hidden.
		assertEquals(View.GONE, d.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N3).getVisibility());
		d.findViewById(R.id.btn_connectlite_topstories_breakingnews_Ok).performClick();
		assertFalse(d.isShowing());

		// Reopening home as the same user, once the list has loaded, adds no second popup.
		MainTabActivity again = openHome();
		ListView list = (ListView) again.findViewById(R.id.top_stories_newsList);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		assertEquals(1, breakingNews().size());

		// A different sign-in shows the popup again, which makes two in all.
		TestSupport.signIn("E1002", "pass1002");
		openHome();
		assertTrue(waitFor(() -> breakingNews().size() == 2));
	}
}
