/*
 * Runs the news screens against an unreachable server, empty lists and altered records, and checks
 * that each load ends with its error message and no spinner left showing. homeReportsNothingLoaded
 * walks the home tabs and View all, counting toasts as each list fails, while spinning looks for a
 * progress dialog that is still shown. The story tests take the start intent before the server
 * goes down, so the list itself loads. The director tests alter the seeded directors to reach the
 * missing-photo and unknown-director branches.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.alert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.clickAlert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.openHome;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.selectTab;
import static com.cydavex.eilandroidapplications.TestSupport.serverDown;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.tapRow;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsErrorPathsTest {
	/**
	 * The toast text the list screens show on a failed or empty load.
	 */
	private static final String NOT_RESPONDING = "Server not responding, please try again later !";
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
		// These properties are JVM-wide and outlive the test, so clearing them keeps a proxy
		// setting from reaching the next one.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static boolean spinning() {
		// Shown dialogs stay listed after being dismissed, so only a progress dialog that is still
		// showing counts as a live spinner.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/** Top Stories, What's New (the page beside it), Directorate and View all each report a failed load and stop their spinners. */
	private static void homeReportsNothingLoaded() throws Exception {
		MainTabActivity home = openHome();
		// Opening home loads Top Stories and What's New together, so two failure toasts are
		// expected, and no breaking-news popup appears.
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2 && !spinning()));
		assertEquals(NOT_RESPONDING, ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) home.findViewById(R.id.top_stories_newsList)).getAdapter());
		assertNull(((ListView) home.findViewById(R.id.whatsnew_newsList)).getAdapter());
		assertTrue(NewsHomeTest.breakingNews().isEmpty());
		// Tab 3 is Directorate, which loads only when selected and so adds the third toast.
		selectTab(home, 3);
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 3 && !spinning()));
		assertEquals(NOT_RESPONDING, ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) home.findViewById(R.id.directorate_directorList)).getAdapter());

		// View all is built from the intent the menu queued and makes its own request, which gives
		// the fourth toast.
		TestSupport.menu(home).performIdentifierAction(R.id.menu_view_all, 0);
		TopStoriesViewAllActivity all = Robolectric.buildActivity(TopStoriesViewAllActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 4 && !spinning()));
		assertEquals(NOT_RESPONDING, ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) all.findViewById(R.id.lstvw_news_activity_connectlite_topstories_viewall)).getAdapter());
	}

	@Test
	public void serverDownOnTheLists() throws Exception {
		serverDown();
		homeReportsNothingLoaded();
	}

	@Test
	public void emptyLists() throws Exception {
		// put returns the same object, so both arrays are emptied in one chain; empty lists are
		// reported with the same toast as a dead server.
		server.data().section("common").put("documents", new JSONArray()).put("directors", new JSONArray());
		homeReportsNothingLoaded();
	}

	@Test
	public void serverDownOnAStory() throws Exception {
		MainTabActivity home = openHome();
		ListView list = (ListView) home.findViewById(R.id.top_stories_newsList);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		// The story intent is taken while the server is still up, and only then is the server
		// stopped, so the list has loaded and only the detail request fails.
		list.performItemClick(list, 1, 1);
		Intent story = shadowOf(home).getNextStartedActivity();
		serverDown();
		NewsDetailTabActivity a = Robolectric.buildActivity(NewsDetailTabActivity.class, story).setup().get();
		assertTrue(waitFor(() -> alert() != null && !spinning()));
		assertEquals("Server not responding, please try again later. Sorry for inconvenience !", alert());
		// The comments error text is shown alongside the alert, and OK closes the screen.
		assertEquals(View.VISIBLE, a.findViewById(R.id.txtvw_error_activity_connectlite_topstories_viewcomments).getVisibility());
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());

		// A second screen built from the same intent posts a comment while the server is still
		// down; the failure alert appears and the seeded count of two is unchanged.
		NewsDetailTabActivity b = Robolectric.buildActivity(NewsDetailTabActivity.class, story).setup().get();
		b.getSupportActionBar().setSelectedNavigationItem(2);
		assertTrue(waitFor(() -> b.findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment) != null));
		((EditText) b.findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment)).setText("Nice");
		b.findViewById(R.id.btn_submit_activity_connectlite_newsdetail_postcomment).performClick();
		assertTrue(waitFor(() -> "Comment could not be uploaded. Please try again later!".equals(alert())));
		assertEquals(2, server.data().section("common").getJSONArray("comments").length());
	}

	@Test
	public void storyWithoutCommentsSaysSo() throws Exception {
		// Row 1 is a story with no comments, so the comments list gets no adapter and the error
		// text is shown instead.
		NewsDetailTabActivity a = NewsDetailTest.openStory(1);
		assertTrue(waitFor(() -> a.findViewById(R.id.txtvw_error_activity_connectlite_topstories_viewcomments).getVisibility() == View.VISIBLE));
		assertNull(((ListView) a.findViewById(R.id.lstvw_comments_activity_connectlite_topstories_viewcomments)).getAdapter());
	}

	@Test
	public void directorPhotoTheServerCannotSendStillEndsTheLoad() throws Exception {
		// Pointing director 1 at an image file the server does not hold still lets the message
		// text load, with no alert and no spinner left showing.
		server.data().section("common").getJSONArray("directors").getJSONObject(1).put("img_name", "missing.png");
		MainTabActivity home = openHome();
		DirectorMessageActivity a = tapRow(home, DirectorsTest.directors(home), 1, DirectorMessageActivity.class);
		assertTrue(waitFor(() -> text(a, R.id.txtvw_storydetail_activity_connectlite_topstories_detail).length() > 0 && !spinning()));
		assertTrue(text(a, R.id.txtvw_storydetail_activity_connectlite_topstories_detail).startsWith("Our engineering centres"));
		assertNull(alert());
	}

	@Test
	public void unknownDirectorGetsNoPhotoButTheDownloadPrompt() throws Exception {
		MainTabActivity home = openHome();
		ListView list = DirectorsTest.directors(home);
		// The entry is removed after the list has loaded, so the tapped row still exists. The
		// detail load then ends with status error, shows the File not supported prompt and sets no
		// photo bitmap.
		server.data().section("common").getJSONArray("directors").remove(1);
		DirectorMessageActivity a = tapRow(home, list, 1, DirectorMessageActivity.class);
		assertTrue(waitFor(() -> alert() != null && !spinning()));
		assertTrue(alert().startsWith("File not supported"));
		assertEquals("error", a.message.getStatus());
		assertEquals("Director (Technical)", text(a, R.id.txtvw_date_storydetail_activity_connectlite_topstories_detail));
		assertTrue(!(((ImageView) a.findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail)).getDrawable() instanceof BitmapDrawable));
	}
}
