/*
 * Checks the landing screen reached after sign-in: its three module buttons, the two placeholder
 * buttons, the server-message dialog and the sign-out, contact-us, exit and notifications menu
 * items. Each test resets the static session state, starts a fresh stub server and signs in as
 * E1002 before opening the screen through start, which builds the intent the way sign-in does.
 * Menu items are run with performIdentifierAction on the menu found in the action bar.
 */
package com.cydavex.eilandroidapplications.allAppController;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.LoginActivityController;
import com.cydavex.eilandroidapplications.connectLite.BirthdayActivity;
import com.cydavex.eilandroidapplications.connectLite.MainTabActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryListActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AllAppScreenActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// The reset runs before signIn so that it cannot wipe out the signed-in state set two
		// lines below.
		TestSupport.resetState();
		server = TestSupport.startServer();
		TestSupport.signIn("E1002", "pass1002");
	}

	@After
	public void tearDown() {
		// Stopping the server after every test frees its port and leaves no server behind for the
		// next test.
		server.stop();
	}

	/** The landing screen as LoginTask opens it, with the server's message. */
	private static AllAppScreenActivity start(String msg) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllAppScreenActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("msg", msg);
		// setup() runs the lifecycle through resume, so any dialog the screen shows on create
		// already exists when this returns.
		return Robolectric.buildActivity(AllAppScreenActivity.class, intent).setup().get();
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue. Calling this when nothing
	 * was started throws a NullPointerException.
	 */
	private static String started(AllAppScreenActivity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void moduleButtonsOpenTheirModules() {
		int[] buttons = { R.id.btn_connectlite_activity_application_landing_screen,
				R.id.btn_maillite_activity_application_landing_screen, R.id.btn_sqlite_activity_application_landing_screen };
		Class<?>[] modules = { MainTabActivity.class, com.cydavex.eilandroidapplications.eilMailLite.LoginActivity.class,
				QueryListActivity.class };
		// A fresh screen is built for each button because every click finishes the screen it came
		// from.
		for (int i = 0; i < buttons.length; i++) {
			AllAppScreenActivity a = start("");
			a.findViewById(buttons[i]).performClick();
			assertEquals(modules[i].getName(), started(a));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void appFourAndFiveShowUpcomingDialogThatOkCloses() throws Exception {
		AllAppScreenActivity a = start("");
		for (int id : new int[] { R.id.btn_app_4_activity_application_landing_screen, R.id.btn_app_5_activity_application_landing_screen }) {
			a.findViewById(id).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Space for upcoming applications !", shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Dismissal can be posted to the main looper, so the looper is idled until the dialog
			// is gone (up to 20 s).
			TestSupport.waitFor(() -> !dialog.isShowing());
			assertFalse(dialog.isShowing());
		}
		// Neither placeholder button may start an activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void messageOfFiveCharactersOrNullShowsNoDialog() {
		// "Hello" has five characters and "null" is the literal text; neither may raise a dialog.
		// ShadowDialog is reset first so a dialog from an earlier pass is not counted.
		for (String msg : new String[] { "Hello", "null" }) {
			ShadowDialog.reset();
			start(msg);
			assertNull(ShadowDialog.getLatestDialog());
		}
		// Six characters, "Hello!", is enough to show the dialog.
		start("Hello!");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signOutRemovesSavedCredentialsAndOpensLogin() throws Exception {
		AllAppScreenActivity a = start("");
		// The credentials are saved after the screen starts, as a stay-logged-in sign-in would
		// leave them, so the test can see sign-out remove them.
		TestSupport.prefs().edit().putString("empno", "E1002").putString("emppass", "pass1002").putString("empname", "Vikram Singh").commit();
		Menu menu = menu(a);
		// performIdentifierAction returns true only when the item exists and was handled.
		assertTrue(menu.performIdentifierAction(R.id.menu_signOut, 0));
		assertFalse(TestSupport.prefs().contains("empno"));
		assertFalse(TestSupport.prefs().contains("emppass"));
		assertFalse(TestSupport.prefs().contains("empname"));
		assertTrue(a.isFinishing());
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivityController.class.getName(), login.getComponent().getClassName());
		// Starting login from the intent sign-out sent must show an empty employee field and no
		// dialog, so no automatic sign-in follows.
		LoginActivityController l = Robolectric.buildActivity(LoginActivityController.class, login).setup().get();
		assertEquals("", ((android.widget.EditText) l.findViewById(R.id.edtxt_lgnUserName)).getText().toString());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void contactUsOpensContactListAndExitFinishes() {
		AllAppScreenActivity a = start("");
		Menu menu = menu(a);
		assertTrue(menu.performIdentifierAction(R.id.menu_contactUs, 0));
		Intent contact = shadowOf(a).getNextStartedActivity();
		assertEquals(BirthdayActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals("CONTACT_US", contact.getStringExtra("UTILITY"));
		assertFalse(a.isFinishing());
		assertTrue(menu.performIdentifierAction(R.id.menu_exit, 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void notificationsItemSwitchesAndTheChoiceIsKept() throws Exception {
		AllAppScreenActivity a = start("");
		Menu menu = menu(a);
		// With autoUpdate left true by resetState, the item first offers to hide notifications.
		assertEquals("Hide Notifications", menu.findItem(R.id.menu_autoupdate).getTitle().toString());
		menu.performIdentifierAction(R.id.menu_autoupdate, 0);
		assertEquals("Show Notifications", menu.findItem(R.id.menu_autoupdate).getTitle().toString());
		assertFalse(TestSupport.prefs().getBoolean("autoupdate", true));

		// This imitates a new process: static state is wiped, but the preferences file survives,
		// and the login screen must load autoUpdate=false from it.
		TestSupport.resetState();
		Robolectric.buildActivity(LoginActivityController.class).setup();
		assertFalse(ApplicationGlobalData.getAutoUpdate());
		AllAppScreenActivity next = start("");
		menu = menu(next);
		assertEquals("Show Notifications", menu.findItem(R.id.menu_autoupdate).getTitle().toString());
		menu.performIdentifierAction(R.id.menu_autoupdate, 0);
		assertEquals("Hide Notifications", menu.findItem(R.id.menu_autoupdate).getTitle().toString());
		// Switching back writes true, so the default false given to getBoolean cannot make this
		// pass.
		assertTrue(TestSupport.prefs().getBoolean("autoupdate", false));
		assertTrue(ApplicationGlobalData.getAutoUpdate());
	}
}
