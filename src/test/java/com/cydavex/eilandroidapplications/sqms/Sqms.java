package com.cydavex.eilandroidapplications.sqms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;

/** Steps the sqms tests share: reaching the query list as the user does, screens started, services run. */
final class Sqms {
	/** The controller of the screen started() built last, to take it through its end. */
	static ActivityController<?> last;

	private Sqms() {
	}

	/** The query list as the landing screen's SQMS button opens it, once its first answer has come. */
	static QueryListActivity openList() throws Exception {
		// setup() takes the landing screen through create, start and resume, as the app would show
		// it.
		AllAppScreenActivity landing = Robolectric.buildActivity(AllAppScreenActivity.class).setup().get();
		landing.findViewById(R.id.btn_sqlite_activity_application_landing_screen).performClick();
		QueryListActivity list = started(landing, QueryListActivity.class);
		// Stops at the first adapter, or at a dialog other than a ProgressDialog (the role picker
		// or the no-role alert). A ProgressDialog alone means loading is still going on. The &&
		// binds before the ||.
		TestSupport.waitFor(() -> listView(list).getAdapter() != null
				|| ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return list;
	}

	/** Picks the role at that position in the role picker and confirms it. */
	static void pickRole(int position) {
		// Must be called while the picker is the latest dialog.
		Dialog picker = ShadowDialog.getLatestDialog();
		((Spinner) picker.findViewById(R.id.spinner_spinnerdialog)).setSelection(position);
		picker.findViewById(R.id.btn_spinnerdialog_OK).performClick();
	}

	/** The next screen the activity started, of that class, built with the intent it passed. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		// Reading the next started activity takes it off the queue, so each intent is seen once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		last = Robolectric.buildActivity(type, intent).setup();
		return type.cast(last.get());
	}

	static ListView listView(QueryListActivity list) {
		return (ListView) list.findViewById(R.id.lstvw_activity_sq_querylist);
	}

	/** Waits for the list's next adapter (a finished sync) and gives the qids it shows, top first. */
	static List<String> refreshed(QueryListActivity list, ListAdapter before) throws Exception {
		// This is an identity check. With null any adapter will do; with the current one only a
		// new one counts, so a sync must set a fresh adapter.
		assertTrue(TestSupport.waitFor(() -> listView(list).getAdapter() != null && listView(list).getAdapter() != before));
		return qids(list);
	}

	static List<String> qids(QueryListActivity list) {
		List<String> qids = new ArrayList<String>();
		for (int i = 0; i < listView(list).getAdapter().getCount(); i++) {
			// Every item must be a Query, or the cast fails.
			qids.add(((Query) listView(list).getAdapter().getItem(i)).getQueryId());
		}
		return qids;
	}

	/** The text of that view in the list's row at position. */
	static String rowText(ListView view, int position, int id) {
		// A fresh row is built with no view to reuse, so any position can be read whether or not
		// it is on screen.
		View row = view.getAdapter().getView(position, null, view);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static boolean rowShows(ListView view, int position, int id) {
		return view.getAdapter().getView(position, null, view).findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Runs the sqms service the activity started last and delivers its results. */
	static void runService(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedService();
		// Other services the app started outside the sqms package are skipped.
		while (!intent.getComponent().getClassName().contains(".sqms.")) {
			intent = shadowOf(from).getNextStartedService();
		}
		// Only a name ending in UploadService picks the upload service; any other sqms service
		// runs as the download one.
		Class<? extends IntentService> type = intent.getComponent().getClassName().endsWith("UploadService")
				? AttachmentUploadService.class : AttachmentDownloadService.class;
		// Idling first lets the activity finish what it posted; idling after delivers the
		// service's results.
		shadowOf(Looper.getMainLooper()).idle();
		// Under Robolectric a ResultReceiver answers on the sending thread, so the service runs on the main one.
		Robolectric.buildIntentService(type, intent).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses that file in the picker the activity opened last. */
	static void pick(Activity activity, File file) {
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
		// The chosen file goes back as a file Uri, the way a picker returns its choice.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A file of that text, as the picker would offer it. */
	static File file(String name, String text) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Robolectric's setSelection(int) calls the listener at once and the layout calls it again: this one calls it once, as Android does. */
	static void select(Spinner spinner, int position) {
		spinner.setSelection(position, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}


	/** Service state kept for the process. */
	static void resetServices() {
		Robolectric.buildIntentService(AttachmentUploadService.class).create().destroy();
		Robolectric.buildIntentService(AttachmentDownloadService.class).create().destroy();
	}

	static View find(ViewGroup root, String text) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			// Searches depth first, in child order, and returns the first view whose text equals
			// the label. A CompoundButton is a TextView, so a checkbox matches by its own label.
			// Gives null when nothing matches.
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				return v;
			}
			if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) {
				return find((ViewGroup) v, text);
			}
		}
		return null;
	}
}
