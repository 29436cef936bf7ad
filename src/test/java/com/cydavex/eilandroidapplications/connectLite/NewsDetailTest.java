/*
 * Exercises the story detail screen that a tap on a Top Stories row opens, against a stub server
 * that is restarted and signed into for each test. openStory and imageWidth are shared with the
 * other news tests: openStory opens the story at a list position, and imageWidth reports the width
 * of the loaded picture. The tests check the shown story and its download menu, the prompt for a
 * story that cannot be shown inline, and a posted comment's path to the server's data and back
 * into the View comments list.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.alert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.clickAlert;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.openHome;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.row;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.tapRow;
import static com.cydavex.eilandroidapplications.connectLite.NewsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Shared state is reset and the server restarted before signing in, so each test starts
		// from the same seeded stories and comments.
		TestSupport.resetState();
		server = TestSupport.startServer();
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The detail screen of the story at that position of the Top Stories list. */
	static NewsDetailTabActivity openStory(int position) throws Exception {
		MainTabActivity home = openHome();
		ListView list = (ListView) home.findViewById(R.id.top_stories_newsList);
		// The list has no adapter until Top Stories loads, so the wait must come before a row is
		// tapped.
		assertTrue(waitFor(() -> list.getAdapter() != null));
		return tapRow(home, list, position, NewsDetailTabActivity.class);
	}

	static int imageWidth(ImageView view) {
		Drawable d = view.getDrawable();
		// Anything other than a bitmap, including no drawable at all, gives -1, so a wait for a
		// width of 48 keeps polling until the picture has been decoded and set.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
	}

	@Test
	public void storyShowsItsTextAndPictureAndDownloads() throws Exception {
		NewsDetailTabActivity a = openStory(0);
		ImageView image = (ImageView) a.findViewById(R.id.imgvw_storydetail_activity_connectlite_topstories_detail);
		// Text and picture arrive separately, so the wait requires both before anything is read.
		assertTrue(waitFor(() -> text(a, R.id.txtvw_storydetail_activity_connectlite_topstories_detail).length() > 0 && imageWidth(image) == 48));
		assertTrue(text(a, R.id.txtvw_storydetail_activity_connectlite_topstories_detail)
				.startsWith("The refinery expansion project has reached mechanical completion"));
		assertEquals("Refinery expansion project reaches mechanical completion", text(a, R.id.txtvw_title_storydetail_activity_connectlite_topstories_detail));
		assertEquals("28-Mar-2024", text(a, R.id.txtvw_date_storydetail_activity_connectlite_topstories_detail));
		// No alert means the story was shown inline rather than through the unsupported-file
		// prompt.
		assertNull(alert());

		// The detail menu has Download but not View all. Download starts AttachmentDownloadService
		// with the story's doc id, N101 for row 0, and the app's attachment folder.
		assertNull(menu(a).findItem(R.id.menu_view_all));
		assertTrue(menu(a).performIdentifierAction(R.id.eilmaillite_menu_download, 0));
		Intent download = shadowOf(a).getNextStartedService();
		assertEquals(AttachmentDownloadService.class.getName(), download.getComponent().getClassName());
		assertEquals("N101", download.getStringExtra("docid"));
		assertEquals(new AttachmentStorage(a).getAttachmentDir(), download.getStringExtra("attachmentDir"));
	}

	@Test
	public void unsupportedStoryOffersDownload() throws Exception {
		// Row 4 is story N105, which is answered by the File not supported prompt.
		NewsDetailTabActivity a = openStory(4);
		assertTrue(waitFor(() -> alert() != null && alert().startsWith("File not supported")));
		// Yes starts the same download service as the menu and closes the screen; No, below,
		// closes the screen with no service started.
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(a).getNextStartedService();
		assertEquals("N105", download.getStringExtra("docid"));
		assertEquals(new AttachmentStorage(a).getAttachmentDir(), download.getStringExtra("attachmentDir"));
		assertTrue(a.isFinishing());

		NewsDetailTabActivity b = openStory(4);
		assertTrue(waitFor(() -> alert() != null && alert().startsWith("File not supported")));
		clickAlert(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(b).getNextStartedService());
		assertTrue(b.isFinishing());
	}

	@Test
	public void postedCommentShowsUnderViewComments() throws Exception {
		NewsDetailTabActivity a = openStory(0);
		ListView comments = (ListView) a.findViewById(R.id.lstvw_comments_activity_connectlite_topstories_viewcomments);
		assertTrue(waitFor(() -> comments.getAdapter() != null));
		// Story N101 starts with two seeded comments.
		assertEquals(2, comments.getAdapter().getCount());
		View first = row(comments, 0);
		assertEquals("Vikram Singh", text(first, R.id.txtvw_emp_name_vw_activity_connectlite_newsdetail_viewcomments));
		assertEquals("Great work by the site team!", text(first, R.id.txtvw_comment_vw_activity_connectlite_newsdetail_viewcomments));
		assertEquals("Gurgaon", text(first, R.id.txtvw_loc_vw_activity_connectlite_newsdetail_viewcomments));

		// Navigation item 2 is the post-comment page, whose views exist only after it is shown,
		// hence the wait.
		a.getSupportActionBar().setSelectedNavigationItem(2);
		assertTrue(waitFor(() -> a.findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment) != null));
		EditText box = (EditText) a.findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment);
		View submit = a.findViewById(R.id.btn_submit_activity_connectlite_newsdetail_postcomment);
		// A blank comment is not posted: the server's comment array still holds only the two
		// seeded entries until the real submit takes it to 3. The counter reads 497 after the
		// three spaces.
		box.setText("   ");
		submit.performClick();
		assertEquals("497", text(a, R.id.txtvw_charleft_activity_connectlite_newsdetail_postcomment));
		box.setText("Proud of the whole team.");
		submit.performClick();
		assertTrue(waitFor(() -> "Comment successfully posted. Thank you for commenting!".equals(alert())));
		clickAlert(AlertDialog.BUTTON_POSITIVE);
		// After OK on the success alert, the comment box is emptied.
		assertEquals("", box.getText().toString());
		assertEquals(3, server.data().section("common").getJSONArray("comments").length());
		// The new comment is appended at index 2 with the story's doc id and the signed-in
		// employee number.
		JSONObject posted = server.data().section("common").getJSONArray("comments").getJSONObject(2);
		assertEquals("N101 E1001 Proud of the whole team.", posted.getString("doc_id") + " " + posted.getString("empno") + " " + posted.getString("comment"));

		// Reopening the story reloads the comments from the server, so the third row shows the new
		// comment under the name the server holds for E1001.
		NewsDetailTabActivity again = openStory(0);
		ListView updated = (ListView) again.findViewById(R.id.lstvw_comments_activity_connectlite_topstories_viewcomments);
		assertTrue(waitFor(() -> updated.getAdapter() != null));
		assertEquals(3, updated.getAdapter().getCount());
		assertEquals("Asha Rao", text(row(updated, 2), R.id.txtvw_emp_name_vw_activity_connectlite_newsdetail_viewcomments));
		assertEquals("Proud of the whole team.", text(row(updated, 2), R.id.txtvw_comment_vw_activity_connectlite_newsdetail_viewcomments));
	}
}
