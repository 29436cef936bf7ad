/*
 * Drives the login screen against a stub server: a successful sign-in by button or by the keyboard
 * Done key, wrong or empty credentials, a stopped server, stay-logged-in saving credentials and
 * signing in by itself on the next start, parcelling of the sign-in answer, and the menu. Each
 * test resets static session state and starts a fresh server. Every sign-in attempt ends in a
 * toast, so tests wait for a toast before they assert anything.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import static com.cydavex.eilandroidapplications.TestSupport.menu;
import static com.cydavex.eilandroidapplications.TestSupport.waitFor;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonServiceInterface.ServiceInterface;
import com.cydavex.eilandroidapplications.connectLite.Authenticate;
import com.cydavex.eilandroidapplications.connectLite.BirthdayActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityControllerTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetState();
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static LoginActivityController start() {
		return Robolectric.buildActivity(LoginActivityController.class).setup().get();
	}

	private static EditText field(LoginActivityController a, int id) {
		return (EditText) a.findViewById(id);
	}

	/** Types the credentials and clicks Sign In; waits for the toast that ends every sign-in. */
	private static void signIn(LoginActivityController a, String empNo, String password) throws Exception {
		// Clearing old toasts makes the wait below see only the toast from this attempt.
		ShadowToast.reset();
		field(a, R.id.edtxt_lgnUserName).setText(empNo);
		field(a, R.id.edtxt_lgnPassword).setText(password);
		a.findViewById(R.id.btn_lgnSignIn).performClick();
		// waitFor idles the main looper until the toast appears; after 20 s it returns false and
		// the assertion fails.
		assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
	}

	@Test
	public void launcherShowsSignInFieldsAndButton() {
		LoginActivityController a = start();
		assertEquals("Employee No.", field(a, R.id.edtxt_lgnUserName).getHint().toString());
		assertEquals("Password", field(a, R.id.edtxt_lgnPassword).getHint().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.chkbx_lgnactivity).getVisibility());
		assertEquals("Sign In", ((Button) a.findViewById(R.id.btn_lgnSignIn)).getText().toString());
		assertTrue(a.findViewById(R.id.btn_lgnSignIn).isShown());
	}

	@Test
	public void signInWelcomesAndOpensLandingWithServerMessage() throws Exception {
		LoginActivityController a = start();
		// The employee number is typed in lower case, yet the stored number below is "E1001".
		signIn(a, "e1001", "pass1001");
		assertEquals("EIL welcomes you Asha Rao", ShadowToast.getTextOfLatestToast());
		assertEquals("E1001", ApplicationGlobalData.getEmpNo());
		assertTrue(a.isFinishing());
		// The stay-logged-in box is left unchecked, so nothing may be saved.
		assertFalse(TestSupport.prefs().contains("empno"));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AllAppScreenActivity.class.getName(), next.getComponent().getClassName());

		AllAppScreenActivity landing = Robolectric.buildActivity(AllAppScreenActivity.class, next).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog text must equal the msg field the seed data holds for this employee.
		assertEquals(server.data().employee("E1001").getString("msg"),
				((TextView) dialog.findViewById(R.id.txtvw_allappscreen_msg)).getText().toString());
		dialog.findViewById(R.id.btn_allappscreen_msg_Ok).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(landing.isFinishing());
	}

	@Test
	public void doneKeySignsInAndShortMessageShowsNoDialog() throws Exception {
		LoginActivityController a = start();
		ShadowToast.reset();
		field(a, R.id.edtxt_lgnUserName).setText("E1002");
		EditText password = field(a, R.id.edtxt_lgnPassword);
		password.setText("pass1002");
		// The Done action on the password field has to sign in just as the button does.
		password.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals("EIL welcomes you Vikram Singh", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(a).getNextStartedActivity();
		// The reset makes sure the null check below only sees dialogs raised by this landing
		// screen.
		ShadowDialog.reset();
		Robolectric.buildActivity(AllAppScreenActivity.class, next).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void wrongPasswordOrEmptyFieldsStayOnLoginScreen() throws Exception {
		LoginActivityController a = start();
		((CheckBox) a.findViewById(R.id.chkbx_lgnactivity)).setChecked(true);
		signIn(a, "E1001", "pass1002");
		assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
		// Empty fields give the same toast as a wrong password.
		signIn(a, "", "");
		assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Even with stay-logged-in checked, a failed sign-in must not save credentials.
		assertFalse(TestSupport.prefs().contains("empno"));
	}

	@Test
	public void noServerSaysServerNotResponding() throws Exception {
		server.stop();
		// Traffic still goes to the stopped server's port, so the connection fails the way it does
		// when the server is down.
		server.useProxy();
		LoginActivityController a = start();
		signIn(a, "E1001", "pass1001");
		assertEquals("Server not responding, please try again later!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void stayLoggedInSavesCredentialsAndNextStartSignsInByItself() throws Exception {
		LoginActivityController a = start();
		((CheckBox) a.findViewById(R.id.chkbx_lgnactivity)).setChecked(true);
		signIn(a, "E1003", "pass1003");
		SharedPreferences prefs = TestSupport.prefs();
		assertEquals("E1003", prefs.getString("empno", null));
		assertEquals("pass1003", prefs.getString("emppass", null));
		assertEquals("Meera Iyer", prefs.getString("empname", null));
		// Besides the credentials, the sign-in saves a notification interval of 60.
		assertEquals(60, prefs.getInt("autoupdate_time", 0));

		// This imitates a new process: static state is cleared while the saved preferences stay,
		// so the next login screen must fill in the number and sign in with no input.
		TestSupport.resetState();
		ShadowToast.reset();
		LoginActivityController again = Robolectric.buildActivity(LoginActivityController.class).setup().get();
		assertEquals("E1003", field(again, R.id.edtxt_lgnUserName).getText().toString());
		assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
		assertEquals("EIL welcomes you Meera Iyer", ShadowToast.getTextOfLatestToast());
		assertEquals(AllAppScreenActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void signInAnswerComesBackFromAParcel() {
		TestSupport.signIn("E1001", "pass1001");
		// This calls the service directly with the session set by TestSupport.signIn, without
		// going through the screen.
		Authenticate answer = new ServiceInterface().isAuthenticated("1.0");
		// The round trip through a Parcel must keep the name, message, notification time and
		// logged-in flag.
		Authenticate back = TestSupport.parcelled(answer);
		assertEquals("Asha Rao", back.getUserName());
		assertEquals(answer.getMessage(), back.getMessage());
		assertEquals(15, back.getNotificationTime());
		assertTrue(back.isLoggedIn());
	}

	@Test
	public void menuOffersContactUsAndExitOnly() {
		LoginActivityController a = start();
		Menu menu = menu(a);
		// Before sign-in the menu offers neither sign-out nor the notifications switch.
		assertNull(menu.findItem(R.id.menu_signOut));
		assertNull(menu.findItem(R.id.menu_autoupdate));
		assertTrue(menu.performIdentifierAction(R.id.menu_contactUs, 0));
		Intent contact = shadowOf(a).getNextStartedActivity();
		assertEquals(BirthdayActivity.class.getName(), contact.getComponent().getClassName());
		assertEquals("CONTACT_US", contact.getStringExtra("UTILITY"));
		assertFalse(a.isFinishing());
		assertTrue(menu.performIdentifierAction(R.id.menu_exit, 0));
		assertTrue(a.isFinishing());
	}
}
