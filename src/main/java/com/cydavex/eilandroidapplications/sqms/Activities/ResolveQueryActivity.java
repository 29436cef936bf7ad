/*
 * The attach button opens a picker, and onActivityResult turns the picked file into a list row,
 * marks it as uploading and starts the upload. UploadReceiver moves that row's progress bar,
 * discards the attachment on error and rebuilds the menu at 100. The resolve action submits on a
 * background thread with ResolveResultHandler, and closing the screen deletes the first listed
 * attachment on the server.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Resolves the query received under "QUERY" with comments and an optional attachment. resolved is
 * true while the attachment uploads, and the resolve action is hidden meanwhile.
 */
public class ResolveQueryActivity extends SherlockActivity {
	/**
	 * Its adapter starts empty in onCreate; onDestroy reads its first item.
	 */
	ListView attachmentList = null;
	ProgressDialog progressDialog = null;
	/**
	 * Null when the intent carries no "QUERY" extra.
	 */
	Query query;
	/**
	 * Read by onCreateOptionsMenu; set false when an upload reaches 100, followed by a menu
	 * rebuild.
	 */
	boolean resolved = false;

	/**
	 * Returns the file path behind a content URI from its "_data" column, or null.
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		String path = null;
		try {
			// Only the "_data" column is asked for; a provider without it throws, which is logged
			// and leaves null.
			Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
			if (cursor != null) {
				// An empty cursor leaves the path null.
				if (cursor.moveToFirst())
					path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-getFilePathFromUri", e.toString());
		}
		return path;
	}

	/**
	 * Stops the upload service, then deletes the uploaded file on the server; flag true also
	 * removes the row and shows the progress dialog meanwhile.
	 */
	public void discardAttachment(String key, boolean flag) {
		try {
			// The upload service is stopped before the delete task starts.
			stopService(new Intent(this, AttachmentUploadService.class));
			new Thread(new ResolveAttachmentDeleteTask(this, key, new ResolveAttachmentDeleteHandler(this, key, flag))).start();
			// onDestroy passes false, so no dialog is shown while the screen closes.
			if (flag)
				progressDialog.show();
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-uploadAttachment", e.toString());
		}
	}

	/**
	 * INVISIBLE keeps the button's space in the layout, unlike GONE.
	 */
	public void setAttachButtonVisible(boolean flag) {
		try {
			((ImageButton) findViewById(R.id.btn_addattach_activity_sq_resolvequery)).setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-setAttachButtonVisible", e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_sq_resolve_query);

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");

			query = (Query) getIntent().getParcelableExtra("QUERY");

			attachmentList = (ListView) findViewById(R.id.lstvw_attch_activity_sq_resolvequery);
			// Starts empty so picked files can be added one by one.
			attachmentList.setAdapter(new AttachmentObjectCustomAdapter(this, new ArrayList<AttachmentObject>(), true, Color.BLACK, true));

			((ImageButton) findViewById(R.id.btn_addattach_activity_sq_resolvequery)).setOnClickListener(new AttachButtonClickListener(this));
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-onCreate", e.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// 65 matches the picker started by AttachButtonClickListener; cancelled picks are
			// ignored.
			if (requestCode == 65 && resultCode == RESULT_OK) {
				Uri uri = data.getData();
				// Content URIs are resolved through "_data", others use their path; a null path
				// makes new File throw, which is logged and nothing is added.
				File file = new File(uri.getScheme().equals("content") ? getFilePathFromUri(this, uri) : uri.getPath());
				// The last dot-separated piece is the extension: "report.final.pdf" gives "pdf"; a
				// name without a dot uses the whole name. Employee 42 at millis 1000 would be
				// stored as "42-1000.pdf".
				String[] arr = file.getName().split("\\.");
				// The stored name is empNo-millis.extension, as on the add query screen.
				AttachmentObject ao = new AttachmentObject(file.getName(), file.getAbsolutePath(), String.valueOf(file.length()), false,
						ApplicationGlobalData.getEmpNo() + "-" + System.currentTimeMillis() + "." + arr[arr.length - 1]);
				((AttachmentObjectCustomAdapter) attachmentList.getAdapter()).addAttachment(ao);
				((AttachmentObjectCustomAdapter) attachmentList.getAdapter()).setUploadingId(ao.getPath());
				// Started after the row is added and marked as uploading by its path.
				new AttachmentUploadTask(this, ao).uploadAttachment();
				// No width is passed, so rows are measured with an unbounded width.
				ListViewHelper.setListViewHeightBasedOnChildren(attachmentList);
			}
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-onActivityResult", e.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			getSupportMenuInflater().inflate(R.menu.activity_sq_querydetail_menu, menu);
			// Forwarding is never offered on this screen.
			menu.removeItem(R.id.sq_menu_action_forward);
			// After supportInvalidateOptionsMenu the menu is rebuilt and this check runs again.
			if (resolved)
				menu.removeItem(R.id.sq_menu_action_resolve);
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-onCreateOptionsMenu", e.toString());
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		try {
			if (item.getItemId() == R.id.sq_menu_action_resolve) {
				// The submit runs on a new thread and reports to ResolveResultHandler.
				new Thread(new ResolveQuerySubmitTask(this, new ResolveResultHandler(this))).start();
				// The new text stays for any later showing of the dialog on this screen.
				progressDialog.setMessage("Resolving Query....");
				progressDialog.show();
				result = true;
			} else
				result = super.onOptionsItemSelected(item);
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-onOptionsItemSelected", e.toString());
		}
		// false when the handling threw.
		return result;
	}

	@Override
	protected void onDestroy() {
		try {
			// The uploaded file is deleted on the server when the screen closes, as on the add
			// query screen.
			if (attachmentList != null && attachmentList.getAdapter() != null && attachmentList.getAdapter().getCount() > 0)
				discardAttachment(((AttachmentObject) attachmentList.getAdapter().getItem(0)).getPath(), false);
			super.onDestroy();
		} catch (Exception e) {
			Log.e("ResolveQueryActivity-onDestroy", e.toString());
		}
	}

	/**
	 * Receives upload progress from AttachmentUploadService; at 100 or on error the resolve
	 * action comes back.
	 */
	class UploadReceiver extends ResultReceiver {

		/**
		 * The handler passed decides which thread onReceiveResult runs on.
		 */
		public UploadReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			// Results with any other code are ignored.
			if (resultCode == 1310) {
				try {
					String key = resultData.getString("key");
					// Bars are looked up by key; with none registered the result is dropped.
					ProgressBar progressBar = AttachmentUploadService.getProgressBar(key);
					if (progressBar != null) {
						// The presence of an "error" entry marks a failed upload, whatever its
						// value.
						if (resultData.containsKey("error")) {
							Toast.makeText(ResolveQueryActivity.this, "Error in uploading, Try again later...", Toast.LENGTH_SHORT).show();
							progressBar.setProgress(0);
							progressBar.setVisibility(View.INVISIBLE);
							AttachmentUploadService.clearProgressBar(key);
							// true removes the row and shows the progress dialog while the server
							// copy is deleted.
							discardAttachment(key, true);
						} else {
							// Progress arrives as text; a non-number throws and is logged.
							int progress = Integer.parseInt(resultData.getString("progress"));
							progressBar.setProgress(progress);
							// Only exactly 100 completes the upload; 99 just moves the bar.
							if (progress == 100) {
								progressBar.setVisibility(View.INVISIBLE);
								((AttachmentObjectCustomAdapter) attachmentList.getAdapter()).notifyDataSetChanged();
								AttachmentUploadService.clearProgressBar(key);
								AttachmentUploadService.clearProgress(key);
								// Clearing the flag and rebuilding the menu shows the resolve
								// action again.
								resolved = false;
								supportInvalidateOptionsMenu();
							}
						}
					}
				} catch (Exception e) {
					Log.e("ResolveQueryActivity-UploadReceiver", e.toString());
				}
			}
		}
	}
}
