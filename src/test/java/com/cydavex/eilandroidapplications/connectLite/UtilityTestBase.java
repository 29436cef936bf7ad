/*
 * Shared base for the utility screen tests: before each test it resets state, starts the stub
 * server and signs in as E1001, and stops the server afterwards. Static helpers build and launch
 * activities through Robolectric, find the latest picker or alert through ShadowDialog, read and
 * choose picker entries, read alert messages and press OK, wait for list rows, read text views and
 * describe the last started activity's action and data. Each lookup polls with waitFor and fails
 * the test through assertTrue if the awaited state never comes.
 */
package com.cydavex.eilandroidapplications.connectLite;

import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonControllers.SpinnerDialog;

import stubserver.StubServer;

/** What the utility screens' tests share: the server signed in as E1001, pickers, alerts and rows. */
abstract class UtilityTestBase {
	/**
	 * Package-private so subclasses can stop it, switch it with useProxy or read its data.
	 */
	StubServer server;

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

	JSONObject utilities() throws Exception {
		// Tests put values into this section to change what the stub server answers next.
		return server.data().section("utilities");
	}

	/** The intent that the Utilities tab's item listener sends for a fixed entry. */
	static Intent intent(Class<?> screen) {
		return new Intent().setClass(RuntimeEnvironment.getApplication(), screen);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume, so its startup work has
		// begun when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next picker shown after the one given. */
	static SpinnerDialog picker(Dialog previous) throws Exception {
		// Comparing with the previous dialog keeps an earlier picker that is still showing from
		// being returned again.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpinnerDialog
				&& ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()));
		return (SpinnerDialog) ShadowDialog.getLatestDialog();
	}

	static List<String> entries(SpinnerDialog picker) {
		Spinner spinner = picker.findViewById(R.id.spinner_spinnerdialog);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) {
			// String.valueOf gives the display text of each spinner item, and the text null for a
			// null item.
			out.add(String.valueOf(spinner.getItemAtPosition(i)));
		}
		return out;
	}

	/**
	 * Sets the spinner's selection before pressing OK, so the dialog sees the chosen index.
	 */
	static void choose(SpinnerDialog picker, int index) {
		((Spinner) picker.findViewById(R.id.spinner_spinnerdialog)).setSelection(index);
		picker.findViewById(R.id.btn_spinnerdialog_OK).performClick();
	}

	/** The alert (not a progress dialog) that the screen shows next. */
	static AlertDialog alert() throws Exception {
		// ProgressDialog is a subclass of AlertDialog, so it is excluded to wait past a loading
		// dialog.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing()));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String message(AlertDialog alert) {
		return shadowOf(alert).getMessage().toString();
	}

	static void ok(AlertDialog alert) throws Exception {
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The wait is not asserted, so an alert that stays open does not fail here.
		waitFor(() -> !alert.isShowing());
	}

	/** Row i of a list on the screen, once laid out. */
	static View row(ViewGroup list, int i) throws Exception {
		// Rows exist only after layout, so this waits for more than i children; i counts child
		// views, not adapter positions.
		assertTrue(waitFor(() -> list.getChildCount() > i));
		return list.getChildAt(i);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String dialled(Activity a) {
		Intent dial = shadowOf(a).getNextStartedActivity();
		// Gives "action data", e.g. the dial action followed by a tel: URI.
		return dial.getAction() + " " + dial.getData();
	}
}
