/*
 * Robolectric tests for the What's New tab of the home screen and its detail screen, run against a
 * stub server that each test starts after resetting state and signing in as E1001, and stops
 * afterwards. The openItem helper opens the home screen, switches to tab 1, checks the list's
 * three entries and taps one to reach its detail activity. Tests then check the story text and
 * title, the download service intent sent from the menu, that a list entry survives a parcel round
 * trip, and that an entry whose file is unsupported raises an alert whose positive button starts
 * the download and finishes the screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.alert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.clickAlert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.openHome;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.row;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.selectTab;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.tapRow;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsWhatsNewTest {
	/**
	 * Started fresh in setUp and stopped in tearDown, so each test talks to its own server.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Clearing state before starting the server and signing in keeps data from an earlier test
		// out of this one.
		TestSupport.resetState();
		server = TestSupport.startServer();
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The What's New item at that position, opened from its tab. */
	private static WhatsNewDetailActivity openItem(int position) throws Exception {
		MainTabActivity home = openHome();
		selectTab(home, 1);
		ListView list = (ListView) home.findViewById(R.id.whatsnew_newsList);
		// The adapter appears only once the list has loaded, so waiting for it avoids counting the
		// rows of an empty list.
		assertTrue(waitFor(() -> list.getAdapter() != null));
		// The list contents are asserted before tapping, so a wrong feed fails here rather than
		// showing up as a confusing detail-screen failure.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Revised travel allowance rules", text(row(list, 0), R.id.txtvw_title_activity_connectlite_whatsnew_list_item));
		assertEquals("18-Dec-2023", text(row(list, 2), R.id.txtvw_date_activity_connectlite_whatsnew_list_item));
		// Position 0 is an item with readable text and position 1 an unsupported file, as the
		// tests below rely on.
		return tapRow(home, list, position, WhatsNewDetailActivity.class);
	}

	@Test
	public void itemOpensWithItsTextAndDownloads() throws Exception {
		WhatsNewDetailActivity a = openItem(0);
		// The story text arrives after the detail screen opens, so waitFor polls until it is
		// non-empty before its content is checked.
		assertTrue(waitFor(() -> text(a, R.id.txtvw_storydetail_activity_connectlite_whatsnew_detail).length() > 0));
		assertTrue(text(a, R.id.txtvw_storydetail_activity_connectlite_whatsnew_detail).startsWith("The refinery expansion project"));
		assertEquals("Revised travel allowance rules", text(a, R.id.txtvw_title_storydetail_activity_connectlite_whatsnew_detail));
		// No alert is expected for this item, which is what separates it from the unsupported item
		// in the last test.
		assertNull(alert());
		// performIdentifierAction returns true only if the menu handled the download item.
		assertTrue(menu(a).performIdentifierAction(R.id.eilmaillite_menu_download, 0));
		// The download action starts a service rather than an activity, so its intent is taken
		// from the recorded started services.
		Intent download = shadowOf(a).getNextStartedService();
		assertEquals("W201", download.getStringExtra("docid"));
		// The attachment directory extra must match the one AttachmentStorage computes for the
		// same context.
		assertEquals(new AttachmentStorage(a).getAttachmentDir(), download.getStringExtra("attachmentDir"));
		a.findViewById(R.id.btn_back_activity_connectlite_whatsnew_detail).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void entryComesBackFromAParcel() throws Exception {
		MainTabActivity home = openHome();
		selectTab(home, 1);
		ListView list = (ListView) home.findViewById(R.id.whatsnew_newsList);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		WhatsNewObject entry = (WhatsNewObject) list.getAdapter().getItem(0);
		// The entry is written to a parcel and read back; each field compared below must survive
		// that round trip.
		WhatsNewObject back = TestSupport.parcelled(entry);
		assertEquals("Revised travel allowance rules", back.getTitle());
		assertEquals(entry.getDescription(), back.getDescription());
		assertEquals(entry.getDocId(), back.getDocId());
		assertEquals(entry.getDocType(), back.getDocType());
		assertEquals(entry.getUploadYear(), back.getUploadYear());
	}

	@Test
	public void unsupportedItemOffersDownload() throws Exception {
		WhatsNewDetailActivity a = openItem(1);
		// Only the start of the alert text is checked, so the rest of the message can vary.
		assertTrue(waitFor(() -> alert() != null && alert().startsWith("File not supported")));
		assertEquals("Office floor plan for the new wing", text(a, R.id.txtvw_title_storydetail_activity_connectlite_whatsnew_detail));
		// The positive button both starts the download for doc W202 and finishes the detail
		// screen.
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertEquals("W202", shadowOf(a).getNextStartedService().getStringExtra("docid"));
		assertTrue(a.isFinishing());
	}
}
