package com.cydavex.eilandroidapplications;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;

import stubserver.SeedData;
import stubserver.StubServer;

/** What every test of the app needs: the stand-in server, a clean process state, waiting for the app's workers. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the stand-in server on any free port with that data and sends the app's http traffic to it. */
	public static StubServer startServer(SeedData data) throws Exception {
		StubServer server = new StubServer(data);
		server.start(0);
		server.useProxy();
		// Code that checks for external storage sees it as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return server;
	}

	public static StubServer startServer() throws Exception {
		return startServer(SeedData.standard());
	}

	/** Sends the app's http traffic to a closed port of this machine, as when the server is down. */
	public static void serverDown() throws Exception {
		// The free port is released when the try block ends, so later connections to it are
		// refused unless another process takes it.
		try (ServerSocket socket = new ServerSocket(0)) {
			// Only the http proxy properties change; https traffic is unaffected.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
	}

	/** The static session state that the app keeps for the process, as at a fresh start. */
	public static void resetState() throws Exception {
		set(ApplicationGlobalData.class, "employeeName", null);
		set(ApplicationGlobalData.class, "password", null);
		set(ApplicationGlobalData.class, "empNo", null);
		set(ApplicationGlobalData.class, "isLoggedIn", false);
		set(ApplicationGlobalData.class, "sessionValidity", true);
		set(ApplicationGlobalData.class, "autoUpdate", true);
		set(ApplicationGlobalData.class, "mailId", null);
		set(ApplicationGlobalData.class, "mailPassword", null);
		set(ApplicationGlobalData.class, "sessionFlag", false);
		set(ApplicationGlobalData.class, "notificationTime", 0);
		// The fields above are set by reflection, by name; renaming one in ApplicationGlobalData
		// makes getDeclaredField throw.
		AppState.setCurrentRole(null);
		AppState.setPageSize(50);
	}

	/** The object as a Parcel carries it to another component and back. */
	public static <T extends Parcelable> T parcelled(T object) {
		Parcel parcel = Parcel.obtain();
		try {
			// writeParcelable records the class and readParcelable calls its CREATOR, so the type
			// must declare a static CREATOR or the read fails.
			parcel.writeParcelable(object, 0);
			// Rewinds to the start, or the read would begin past the written data.
			parcel.setDataPosition(0);
			return parcel.readParcelable(object.getClass().getClassLoader());
		} finally {
			// Recycled in finally, so the pooled parcel is returned even when reading throws.
			parcel.recycle();
		}
	}

	/** Signs the process in as that employee, as a successful sign-in leaves it. */
	public static void signIn(String empNo, String password) {
		ApplicationGlobalData.setEmpNo(empNo);
		ApplicationGlobalData.setPassword(password);
		ApplicationGlobalData.setLoggedIn(true);
		ApplicationGlobalData.setSessionValid(true);
	}

	/** Idles the main looper until the condition holds; false after 20 s. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// The main looper is idled on each poll so messages posted by worker threads run. It polls
		// every 20 ms up to a 20 s deadline, then checks one last time.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/** The options menu that the activity's action bar holds, as the app built it (items run via performIdentifierAction). */
	public static Menu menu(Activity activity) {
		// Runs pending main-thread work first, so a queued menu rebuild is reflected.
		shadowOf(Looper.getMainLooper()).idle();
		// menuView returns null when the window has no ActionMenuView; getMenu then throws a
		// NullPointerException.
		return menuView(activity.getWindow().getDecorView()).getMenu();
	}

	private static ActionMenuView menuView(View view) {
		if (view instanceof ActionMenuView) {
			return (ActionMenuView) view;
		}
		// Depth-first search; the first ActionMenuView found wins.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ActionMenuView found = menuView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Rows of the app's database, each as its columns joined by "|". */
	public static List<String> db(String sql) {
		// Flag 0 opens read-write without creating, so the app must already have created the
		// database.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("eil_user_database").getPath(), null, 0);
		List<String> rows = new ArrayList<String>();
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				StringBuilder row = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++) {
					// A NULL column appends "null". Example: a row of 1, NULL and "x" gives
					// "1|null|x".
					row.append(i == 0 ? "" : "|").append(c.getString(i));
				}
				rows.add(row.toString());
			}
		} finally {
			db.close();
		}
		return rows;
	}

	/** The app's sign-in preferences file. */	public static SharedPreferences prefs() {
		Context c = RuntimeEnvironment.getApplication();
		// The file name comes from the app's own string resource, so the tests follow any rename.
		return c.getSharedPreferences(c.getString(R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE);
	}

	private static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		// Allows private fields. The null receiver works only for static fields.
		field.setAccessible(true);
		field.set(null, value);
	}
}
