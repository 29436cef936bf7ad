/*
 * Tests the Directorate tab of MainTabActivity and DirectorMessageActivity. The tab lists each
 * director's name and designation with an icon drawable. Tapping a row opens the message, which
 * shows its text, title, subtitle and photo, and its download menu queues the message's document.
 * A message without text shows an alert instead, and that alert's positive button starts the
 * download. Each test resets state, starts the stub server and signs in before opening the home
 * screen.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsDetailTest.imageWidth;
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
import android.widget.ImageView;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DirectorsTest {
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

	/** The Directorate tab with its list loaded. */
	static ListView directors(MainTabActivity home) throws Exception {
		// Tab index 3 is the Directorate tab, and its list fills asynchronously, so the helper
		// waits for the adapter.
		selectTab(home, 3);
		ListView list = (ListView) home.findViewById(R.id.directorate_directorList);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		return list;
	}

	@Test
	public void directorsMessageShowsWithPhotoAndDownloads() throws Exception {
		MainTabActivity home = openHome();
		ListView list = directors(home);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("R. K. Menon", text(row(list, 0), R.id.txtvw_name_activity_connectlite_directors_list_item));
		assertEquals("Director (Technical)", text(row(list, 1), R.id.txtvw_designation_activity_connectlite_directors_list_item));
		// The first row uses the chairman drawable and the third row the directors drawable,
		// compared by resource id.
		assertEquals(R.drawable.chairman, shadowOf(((ImageView) row(list, 0).findViewById(R.id.imgvw_title_activity_connectlite_directors_list_item)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.directors, shadowOf(((ImageView) row(list, 2).findViewById(R.id.imgvw_title_activity_connectlite_directors_list_item)).getDrawable()).getCreatedFromResId());

		DirectorMessageActivity a = tapRow(home, list, 0, DirectorMessageActivity.class);
		ImageView photo = (ImageView) a.findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail);
		// Text and photo arrive separately, so the wait requires both: non-empty text and a photo
		// whose width reads 40.
		assertTrue(waitFor(() -> text(a, R.id.txtvw_storydetail_activity_connectlite_topstories_detail).length() > 0 && imageWidth(photo) == 40));
		assertTrue(text(a, R.id.txtvw_storydetail_activity_connectlite_topstories_detail).startsWith("Dear colleagues"));
		assertEquals("R. K. Menon", text(a, R.id.txtvw_title_storydetail_activity_connectlite_topstories_detail));
		assertEquals("Chairman & Managing Director", text(a, R.id.txtvw_date_storydetail_activity_connectlite_topstories_detail));
		// A message that has text raises no alert.
		assertNull(alert());
		assertTrue(menu(a).performIdentifierAction(R.id.eilmaillite_menu_download, 0));
		// The download menu starts a service, passing the document id and the directory from
		// AttachmentStorage for this context.
		Intent download = shadowOf(a).getNextStartedService();
		assertEquals("D301", download.getStringExtra("docid"));
		assertEquals(new AttachmentStorage(a).getAttachmentDir(), download.getStringExtra("attachmentDir"));
		a.findViewById(R.id.btn_back_activity_connectlite_topstories_detail).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void messageWithoutTextOffersDownload() throws Exception {
		MainTabActivity home = openHome();
		DirectorMessageActivity a = tapRow(home, directors(home), 2, DirectorMessageActivity.class);
		// The third director's message has no text, so an alert beginning "File not supported"
		// appears.
		assertTrue(waitFor(() -> alert() != null && alert().startsWith("File not supported")));
		// Pressing the positive button queues the download of that message's document, then
		// finishes the screen.
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertEquals("D303", shadowOf(a).getNextStartedService().getStringExtra("docid"));
		assertTrue(a.isFinishing());
	}
}
