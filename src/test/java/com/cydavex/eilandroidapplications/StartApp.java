/*
 * Starts the stub server on a free port and routes the app's http traffic through it. It then
 * launches the login activity, draws its window into a PNG and prints the visible view tree and
 * the action-bar menu titles. The server is stopped in a finally block, so a failure while drawing
 * or writing still frees the port.
 */
package com.cydavex.eilandroidapplications;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.commonControllers.LoginActivityController;

import stubserver.SeedData;
import stubserver.StubServer;

/** Starts the app as its host does: the stand-in server, then the launcher activity; saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(SeedData.standard());
		// Port 0 lets the server take any free port, so parallel runs do not clash.
		server.start(0);
		// This has to happen before the activity starts so that any request made during setup
		// already goes to this server.
		server.useProxy();
		try {
			Activity activity = Robolectric.buildActivity(LoginActivityController.class).setup().get();
			View root = activity.getWindow().getDecorView();
			// Bitmap.createBitmap rejects a width or height of 0. A root that has not been laid
			// out (width 0) therefore gets a 1-pixel side instead.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The relative path resolves against the working directory of the test run.
			File png = new File("target/startapp.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// Quality 100 is ignored for PNG, which is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Started " + activity.getClass().getSimpleName() + ", screenshot " + png.getAbsolutePath());
			print(root, "");
			Menu menu = TestSupport.menu(activity);
			StringBuilder items = new StringBuilder("Menu:");
			for (int i = 0; i < menu.size(); i++) {
				items.append(" [").append(menu.getItem(i).getTitle()).append(']');
			}
			System.out.println(items);
		} finally {
			server.stop();
		}
	}

	/**
	 * Prints each visible view with its class, its resource name and, for a TextView, its text and
	 * hint, indenting two spaces per level. A view that is not VISIBLE is skipped along with its
	 * whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				+ (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "") : "";
		// Only ids whose top byte is 0x7f are looked up by name. View.NO_ID (-1) shifts to 0xff
		// and is skipped, so getResourceEntryName is never asked for it.
		String id = view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
