/*
 * Instance methods work through the stored context, while the static methods work only on the
 * views and bitmaps passed in. loadBitmap and getSavedImageNames share the private "EIL" folder:
 * files are keyed by the given name, so a name already there is decoded without any network
 * access. Row heights are summed from freshly built and measured adapter views. Failures in the
 * context-based methods and in the height helper are logged, not thrown; loadBitmap then returns
 * null.
 */
package com.cydavex.eilandroidapplications.commonControllers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers shared by the screens: toasts, hiding the keyboard, cached thumbnails in the private "EIL"
 * folder, rounded icons and list heights that show every row inside a scrolling screen.
 */
public class ListViewHelper
{
	/**
	 * Read at each call, so a context set through setContext applies to the next toast, keyboard
	 * or folder lookup.
	 */
	private Context context;

	public ListViewHelper(Context context)
	{
		this.context = context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public void showMessage(String message, int duration)
	{
		try {
			Toast.makeText(context, message, duration).show();
		} catch (Exception e) {
			Log.e("ListViewHelper-showMessage", e.toString());
		}
	}

	public void hideSoftKeyboard(Activity activity)
	{
		try {
			// Only a focused view supplies a window token; with no focus nothing is hidden.
			View focus = activity.getCurrentFocus();
			if(focus != null)
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		} catch (Exception e) {
			Log.e("ListViewHelper-hideSoftKeyboard", e.toString());
		}
	}

	public List<String> getSavedImageNames()
	{
		// list() gives null when the folder cannot be read, which becomes an empty list; files
		// written by loadBitmap appear as name + ".jpg".
		String[] names = context.getDir("EIL", Context.MODE_PRIVATE).list();
		return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
	}

	/** Returns the image at url, kept as name+".jpg" in the "EIL" folder after the first download. */
	public Bitmap loadBitmap(String url, String name)
	{
		try {
			File file = new File(context.getDir("EIL", Context.MODE_PRIVATE), name + ".jpg");
			// Only the name decides reuse, so an existing file is decoded even if a different url
			// is passed later.
			if(!file.exists()) {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(file);
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				byte[] buffer = new byte[4096];
				int read;
				while((read = in.read(buffer)) != -1)
					out.write(buffer, 0, read);
				out.close();
				in.close();
				connection.disconnect();
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			// A file that does not decode, such as a partial download or a non-image reply, is
			// deleted so the next call downloads it again.
			if(bitmap == null)
				file.delete();
			return bitmap;
		} catch (Exception e) {
			Log.e("ListViewHelper-loadBitmap", e.toString());
		}
		return null;
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels)
	{
		// Same size as the source, with an alpha channel so the cut corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// The rounded rectangle acts as a mask, with radius pixels on both axes; pixels 0 gives
		// plain square corners.
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		// SRC_IN keeps source pixels only where the mask was painted, so everything outside the
		// rounded shape stays clear.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		// Width 0 measures rows with an unbounded width.
		setListViewHeightBasedOnChildren(listView, 0);
	}

	/** Sets the list's height to the sum of its rows, measured at the given width (0: unbounded). */
	public static void setListViewHeightBasedOnChildren(ListView listView, int width)
	{
		try {
			ListAdapter adapter = listView.getAdapter();
			if(adapter == null)
				return;
			// AT_MOST caps each row at the given width so text wraps as on screen; for example
			// width 720 lets no row measure wider than 720.
			int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int totalHeight = 0;
			for(int i = 0; i < adapter.getCount(); i++) {
				// A null convertView makes the adapter build a new row each time, so rows already
				// on screen are not touched.
				View item = adapter.getView(i, null, listView);
				// measure needs layout params, which a row built without a parent may lack.
				if(item.getLayoutParams() == null)
					item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// An unspecified height lets each row report its full natural height.
				item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				totalHeight += item.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// n rows have n-1 dividers: 3 rows of 100 px with 2 px dividers give 304; an empty
			// adapter gives 0.
			params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
			listView.setLayoutParams(params);
			listView.requestLayout();
		} catch (Exception e) {
			Log.e("ListViewHelper-setListViewHeightBasedOnChildren", e.toString());
		}
	}
}
