/*
 * Tests the View all screen, which pages through stories with Prev and Next controls; each control
 * exists both as a button and as a text view. openViewAll reaches the screen through the home
 * menu, and addStories grows the server's story list so that a second page exists. The tests cover
 * moving between pages, a failed and a cancelled page load, and opening a story from the
 * single-page default.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsDetailTest.imageWidth;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.openHome;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.row;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.tapRow;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsViewAllTest {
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

	/** View all, as the home screen's menu opens it. */
	static TopStoriesViewAllActivity openViewAll() {
		MainTabActivity home = openHome();
		menu(home).performIdentifierAction(R.id.menu_view_all, 0);
		// The menu only queues the intent, so the activity is built from it here.
		return Robolectric.buildActivity(TopStoriesViewAllActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Makes the server's stories 25 in all: two view-all pages. */
	private void addStories() throws Exception {
		JSONArray documents = server.data().section("common").getJSONArray("documents");
		// Thirteen copies of the entry at index 1, with doc ids N113 to N125 and titles Story 13
		// to Story 25, take the count from 12 to 25. View all then shows 10 rows and then 5,
		// against 2 rows on a single page without them.
		for (int i = 13; i <= 25; i++) {
			documents.put(new JSONObject(documents.getJSONObject(1).toString()).put("doc_id", "N1" + i).put("title", "Story " + i));
		}
	}

	private static String title(ListView list, int position) {
		return text(row(list, position), R.id.txtvw_title_activity_connectlite_whatsnew_list_item);
	}

	@Test
	public void pagesWithPrevAndNext() throws Exception {
		addStories();
		TopStoriesViewAllActivity a = openViewAll();
		ListView list = (ListView) a.findViewById(R.id.lstvw_news_activity_connectlite_topstories_viewall);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		assertEquals("Page 1 of 2", text(a, R.id.txtvw_pageno_activity_connectlite_topstories_viewall));
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Annual sports meet held in Chennai", title(list, 0));
		assertEquals("23-Feb-2024", text(row(list, 0), R.id.txtvw_date_activity_connectlite_whatsnew_list_item));
		// On page 1, Prev is disabled.
		assertFalse(a.findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall).isEnabled());

		// Next, pressed through its text view, loads page 2, whose 5 rows begin with Story 21.
		a.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall).performClick();
		assertTrue(waitFor(() -> text(a, R.id.txtvw_pageno_activity_connectlite_topstories_viewall).equals("Page 2 of 2")));
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Story 21", title(list, 0));
		// On the last page both Next controls are disabled, while Prev's text view is enabled.
		assertFalse(a.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall).isEnabled());
		assertFalse(a.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall).isEnabled());
		assertTrue(a.findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall).isEnabled());

		// The Prev button returns to page 1 and re-enables Next.
		a.findViewById(R.id.btn_prev_activity_connectlite_topstories_viewall).performClick();
		assertTrue(waitFor(() -> text(a, R.id.txtvw_pageno_activity_connectlite_topstories_viewall).equals("Page 1 of 2")));
		assertEquals("Annual sports meet held in Chennai", title(list, 0));
		assertFalse(a.findViewById(R.id.txtvw_prev_activity_connectlite_topstories_viewall).isEnabled());
		assertTrue(a.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall).isEnabled());
	}

	@Test
	public void failedOrCancelledPageKeepsThePage() throws Exception {
		addStories();
		TopStoriesViewAllActivity a = openViewAll();
		ListView list = (ListView) a.findViewById(R.id.lstvw_news_activity_connectlite_topstories_viewall);
		assertTrue(waitFor(() -> list.getAdapter() != null));

		// With the server down, Next shows a shorter Server not responding toast, and the page
		// number, row count and first title stay as they were.
		TestSupport.serverDown();
		a.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall).performClick();
		assertTrue(waitFor(() -> "Server not responding".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("Page 1 of 2", text(a, R.id.txtvw_pageno_activity_connectlite_topstories_viewall));
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Annual sports meet held in Chennai", title(list, 0));

		// The next load goes through useProxy; cancelling its progress dialog and pressing Next
		// again still reaches page 2 and Story 21.
		server.useProxy();
		a.findViewById(R.id.btn_next_activity_connectlite_topstories_viewall).performClick();
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall).performClick();
		assertTrue(waitFor(() -> text(a, R.id.txtvw_pageno_activity_connectlite_topstories_viewall).equals("Page 2 of 2")));
		assertEquals("Story 21", title(list, 0));
	}

	@Test
	public void lastPageStoryOpensWithItsThumbnail() throws Exception {
		TopStoriesViewAllActivity a = openViewAll();
		ListView list = (ListView) a.findViewById(R.id.lstvw_news_activity_connectlite_topstories_viewall);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		// Without addStories there are 2 rows on a single page, so Next is disabled from the
		// start.
		assertEquals("Page 1 of 1", text(a, R.id.txtvw_pageno_activity_connectlite_topstories_viewall));
		assertFalse(a.findViewById(R.id.txtvw_next_activity_connectlite_topstories_viewall).isEnabled());
		assertEquals(2, list.getAdapter().getCount());

		// A story opened from View all carries VIEWALL set to the string true, and its detail
		// shows the title, the 48-pixel thumbnail and the body text.
		NewsDetailTabActivity story = tapRow(a, list, 1, NewsDetailTabActivity.class);
		assertEquals("true", story.getIntent().getStringExtra("VIEWALL"));
		ImageView image = (ImageView) story.findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail);
		assertTrue(waitFor(() -> imageWidth(image) == 48));
		assertEquals("Blood donation camp draws record turnout", text(story, R.id.txtvw_title_storydetail_activity_connectlite_topstories_detail));
		assertTrue(text(story, R.id.txtvw_storydetail_activity_connectlite_topstories_detail).startsWith("The refinery expansion project"));
	}
}
