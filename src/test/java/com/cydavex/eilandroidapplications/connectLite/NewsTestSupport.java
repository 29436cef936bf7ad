package com.cydavex.eilandroidapplications.connectLite;

import static org.robolectric.Shadows.shadowOf;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** Opening the ConnectLite news screens as the app does, and reading what they show. */
final class NewsTestSupport {
	/**
	 * Static helpers only.
	 */
	private NewsTestSupport() {
	}

	/** The home screen as the landing screen's ConnectLite button opens it. */
	static MainTabActivity openHome() {
		// CLEAR_TOP as the landing button sets it. setup() runs the activity through create, start
		// and resume.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
	}

	/** Shows that tab of a tab screen, as a tap on it does. */
	static void selectTab(MainTabActivity a, int tab) {
		a.getSupportActionBar().setSelectedNavigationItem(tab);
		// Runs the tab listeners' queued work on the main looper before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row at position and starts the screen that the tap asks for. */
	static <T extends Activity> T tapRow(Activity host, ListView list, int position, Class<T> screen) {
		// The row id passed is the position.
		list.performItemClick(row(list, position), position, position);
		Intent intent = shadowOf(host).getNextStartedActivity();
		// The error names the component actually started, so a wrong target is easy to trace.
		if (!screen.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent());
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static View row(ListView list, int position) {
		// Builds a fresh view from the adapter (no convertView), not the view on screen.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The message of the alert shown last, or null. */
	static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert was shown or the latest one has been dismissed.
		return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
	}

	static void clickAlert(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Lets work posted by the button handler run before the caller checks state.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
