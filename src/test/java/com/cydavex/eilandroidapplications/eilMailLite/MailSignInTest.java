/*
 * Tests mail sign-in against the stub server in three ways: a manual sign-in with "remember"
 * checked, an automatic sign-in from saved preferences, and failures from a wrong password or a
 * stopped server. Each test resets process state, starts a fresh server and signs in to the app as
 * E1001. The Mail helpers then press the landing screen's MailLite button and drive the login
 * form. Assertions check the intent that opens the inbox, the saved preferences, the global mail
 * data, and the local tables that the first sync fills.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.TestSupport;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.objects.Authenticate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MailSignInTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Both resets run before the server starts, so no inbox flags, service maps or saved
		// preferences carry over from an earlier test.
		TestSupport.resetState();
		Mail.reset();
		server = TestSupport.startServer();
		TestSupport.signIn("E1001", "pass1001");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void signInPrefillsMailIdRemembersItAndOpensTheSyncedInbox() throws Exception {
		LoginActivity login = Mail.openLogin();
		// The login screen fills in the mail id after it opens, so the test waits for it before
		// typing the password.
		assertTrue(TestSupport.waitFor(() -> Mail.text(login, R.id.eilMail_lite_edtxt_lgnMailId).equals("asha.rao")));
		Intent open = Mail.signIn(login, Mail.PASSWORD, true);
		assertEquals(InboxActivity.class.getName(), open.getComponent().getClassName());
		Authenticate auth = open.getParcelableExtra("AUTHENTICATE");
		assertTrue(auth.isEnabled());
		// The sign-in result carries the ids of all three messages in asha.rao's stub mailbox, in
		// server order.
		assertArrayEquals(new String[] { "M101", "M102", "M103" }, auth.getMessageIds());
		assertTrue(login.isFinishing());
		// With "remember" checked, a successful sign-in stores both id and password in preferences
		// and also sets the global password.
		assertEquals("asha.rao", TestSupport.prefs().getString("empmailid", null));
		assertEquals(Mail.PASSWORD, TestSupport.prefs().getString("empmailpassword", null));
		assertEquals(Mail.PASSWORD, ApplicationGlobalData.getEmailPassword());

		InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, open).setup().get();
		// The inbox starts its refresh service on create; running it here fills the list and the
		// tables that are checked below.
		Mail.runService(inbox);
		assertEquals(List.of("Piping layout review", "Site visit schedule", "Holiday calendar"), Mail.subjects(inbox));
		// Each database row comes back as its columns joined by "|"; here the sender, recipient,
		// cc and the read and html flags of M101.
		assertEquals(List.of("M101|vikram.singh@mail.example|asha.rao@mail.example|meera.iyer@mail.example|false|true"),
				TestSupport.db("select msg_id, msg_from, msg_to, msg_cc, msg_is_read, msg_is_html from eilMailLite_inbox_table where msg_id='M101'"));
		assertEquals(List.of("layout_notes.txt|2048"), TestSupport.db("select attachment_id, attachment_size from eilMailLite_inbox_attachment_table"));
	}

	@Test
	public void aSavedLoginSignsInByItself() throws Exception {
		// Saving both preferences first makes the login screen sign in by itself and finish, so
		// the test reads the started intent directly instead of using Mail.signIn.
		TestSupport.prefs().edit().putString("empmailid", "asha.rao").putString("empmailpassword", Mail.PASSWORD).commit();
		LoginActivity login = Mail.openLogin();
		assertTrue(TestSupport.waitFor(login::isFinishing));
		Intent open = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals(InboxActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(((Authenticate) open.getParcelableExtra("AUTHENTICATE")).isEnabled());
		assertEquals("asha.rao", ApplicationGlobalData.getEmailId());
	}

	@Test
	public void aWrongPasswordOrAServerDownFailsTheSignIn() throws Exception {
		LoginActivity login = Mail.openLogin();
		assertTrue(TestSupport.waitFor(() -> Mail.text(login, R.id.eilMail_lite_edtxt_lgnMailId).equals("asha.rao")));
		// A failed sign-in starts no activity, so signIn returns null; even with "remember"
		// checked, nothing is saved.
		assertNull(Mail.signIn(login, "wrong", true));
		assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(TestSupport.prefs().contains("empmailid"));

		// After the server stops, the same password that worked before fails with the same toast,
		// and the screen stays open for another try.
		TestSupport.serverDown();
		assertNull(Mail.signIn(login, Mail.PASSWORD, true));
		assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}
}
