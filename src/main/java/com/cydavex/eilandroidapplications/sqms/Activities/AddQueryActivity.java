/*
 * Builds the screen for raising a new query, with job, unit, category and sub-category spinners, a
 * forward list and an attachment list. onCreate fills the job spinner from RoleDAO and starts a
 * CategoryFetcher thread that reports to AddQueryCategoryHandler while the loading dialog shows. A
 * file picked through the attach request comes back in onActivityResult, which adds an
 * AttachmentObject row, marks it as uploading by its path and starts AttachmentUploadAsync.
 * UploadReceiver then drives the row's progress bar from results keyed the same way. Leaving by
 * back or destroy discards the first listed attachment through discardAttachment.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Objects.DropDownObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;
import com.cydavex.eilandroidapplications.sqms.storage.RoleDAO;

import java.io.File;
import java.util.ArrayList;

public class AddQueryActivity extends SherlockActivity {
	Spinner jobNoSpinner = null, unitNoSpinner = null, categorySpinner = null,
			subCategorySpinner = null;
	TextView forwardHeading = null;
	ListView forwardList = null, attachmentList = null;
	/**
	 * One dialog, shared by the category load in onCreate and by discardAttachment when it is
	 * called with flag true.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Declared final int so it is a constant expression, which the switch in onActivityResult
	 * needs for its case label.
	 */
	private final int attachRequestCode = 65;

	/**
	 * Stops AttachmentUploadService first, then deletes the uploaded file of this key on the server
	 * on a background thread. flag true also removes its row and shows the progress dialog meanwhile.
	 * The back and destroy paths pass false because the screen is closing.
	 */
	public void discardAttachment(String key, boolean flag) {
		try {
			// stop any running upload
			stopService(new Intent(this, AttachmentUploadService.class));

			// The handler gets the same key and flag as the delete, and the task runs on its own
			// thread so the network call stays off the UI thread.
			AttachmentDeleteHandler mReceiver = new AttachmentDeleteHandler(
					this, key, flag);

			new Thread(new AttachmentDeleteTask(this, key,mReceiver)).start();

			if (flag)
				progressDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * INVISIBLE hides the button but keeps its space in the layout, so nearby views do not shift
	 * when it is toggled.
	 */
	public void setAttachButtonVisible(boolean flag) {
		try {
			if (flag)
				((ImageButton) findViewById(R.id.btn_addattach_activity_sq_addquery))
						.setVisibility(View.VISIBLE);
			else
				((ImageButton) findViewById(R.id.btn_addattach_activity_sq_addquery))
						.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			switch (requestCode) {
			case attachRequestCode:
				// A cancelled pick returns a code other than RESULT_OK and adds nothing.
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					String fullpath = "";
					// A content URI has no direct file path, so
					// ResolveQueryActivity.getFilePathFromUri resolves it; any other scheme uses
					// the URI path as it is.
					if (uri.getScheme().equals("content")) {

						fullpath = ResolveQueryActivity.getFilePathFromUri(this,
								uri);
					} else
						fullpath = uri.getPath();

					File file = new File(fullpath);

					// The extension is the text after the last dot: "report.final.pdf" splits into
					// report, final, pdf, giving "pdf"; a name with no dot yields the whole name.
					String[] arr = file.getName().split("\\.");
					String extension = arr[arr.length - 1];

					// The last argument is employee number, dash, current milliseconds, dot and
					// extension, e.g. 1234 at 1700000000000 with "pdf" gives
					// "1234-1700000000000.pdf"; the size is the file length in bytes as text.
					AttachmentObject ao = new AttachmentObject(file.getName(),
							file.getAbsolutePath(), String.valueOf(file
									.length()), false, String
									.valueOf(ApplicationGlobalData.getEmpNo())
									+ "-"
									+ String.valueOf(System
											.currentTimeMillis()) + "."
									+ extension);

					((AttachmentObjectCustomAdapter) attachmentList
							.getAdapter()).addAttachment(ao);

					((AttachmentObjectCustomAdapter) attachmentList
							.getAdapter()).setUploadingId(ao.getPath());

					// The row is added and marked as uploading by its path before the upload
					// starts; back and destroy later pass that same path to discardAttachment as
					// the key.
					AttachmentUploadAsync sync = new AttachmentUploadAsync(this,
							ao);
					sync.startUpload();

					// Runs after the row is added, so the list height is recomputed for the new
					// row count.
					ListViewHelper.setListViewHeightBasedOnChildren(attachmentList);
				}
				break;
			}

			// Reached for every request code, including ones not handled above.
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {

		try {
			// The checks cover a list or adapter not yet set and an empty list; only the row at
			// index 0 is discarded.
			if (attachmentList != null && attachmentList.getAdapter() != null
					&& attachmentList.getAdapter().getCount() > 0) {
				AttachmentObject alo = (AttachmentObject) ((AttachmentObjectCustomAdapter) attachmentList
						.getAdapter()).getItem(0);
				discardAttachment(alo.getPath(), false);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Outside the try, so the screen still closes if discarding throws.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_sq_add_query);

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");

			jobNoSpinner = (Spinner) findViewById(R.id.spnr_jobno_activity_sq_addquery);
			unitNoSpinner = (Spinner) findViewById(R.id.spnr_unitno_activity_sq_addquery);

			categorySpinner = (Spinner) findViewById(R.id.spnr_cat_activity_sq_addquery);
			subCategorySpinner = (Spinner) findViewById(R.id.spnr_subcat_activity_sq_addquery);

			forwardHeading = (TextView) findViewById(R.id.txtvw_frwrdhdng_activity_sq_addquery);

			// Role codes "FE" and "CN" see the area coordinator heading; any other code sees the
			// dealing engineer heading.
			if (AppState.getCurrentRole().getCode().equals("FE")
					|| AppState.getCurrentRole().getCode().equals("CN"))
				forwardHeading.setText("Select Area Coordinator(s)");
			else
				forwardHeading.setText("Select Dealing Engineer(s)");

			forwardList = (ListView) findViewById(R.id.lstvw_frwrdlst_activity_sq_addquery);

			attachmentList = (ListView) findViewById(R.id.lstvw_attch_activity_sq_addquery);

			ArrayList<AttachmentObject> attachmentObjectlist = new ArrayList<AttachmentObject>();
			attachmentList.setAdapter(new AttachmentObjectCustomAdapter(this,
					attachmentObjectlist, true, Color.BLACK));

			RoleDAO roleDao = new RoleDAO(this);

			ArrayList<String> iList = roleDao.fetchJobNos();

			// Placeholder at index 0, so the first real job number sits at position 1.
			iList.add(0, "Select Job No");

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					AddQueryActivity.this, android.R.layout.simple_spinner_item,
					iList);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			jobNoSpinner.setAdapter(adapter);

			// The unit spinner starts with only its placeholder; onCreate adds nothing more to it.
			ArrayList<String> uList = new ArrayList<String>();
			uList.add(0, "Select Unit No");

			ArrayAdapter<String> uadapter = new ArrayAdapter<String>(
					AddQueryActivity.this, android.R.layout.simple_spinner_item,
					uList);

			uadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			unitNoSpinner.setAdapter(uadapter);

			// Categories load on a worker thread that reports to cmHandler, with the dialog shown
			// meanwhile.
			AddQueryCategoryHandler cmHandler = new AddQueryCategoryHandler(this);
			new Thread(new CategoryFetcher(this, cmHandler)).start();

			progressDialog.show();

			ArrayList<DropDownObject> uList1 = new ArrayList<DropDownObject>();

			// The placeholder carries "Select" and "Select Sub Category" as its two values.
			uList1.add(0, new DropDownObject("Select", "Select Sub Category"));
			ArrayAdapter<DropDownObject> uadapter1 = new ArrayAdapter<DropDownObject>(
					AddQueryActivity.this, android.R.layout.simple_spinner_item,
					uList1);
			uadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			subCategorySpinner.setAdapter(uadapter1);

			jobNoSpinner.setOnItemSelectedListener(new JobNoSelectionListener(
					this));

			unitNoSpinner
					.setOnItemSelectedListener(new UnitSelectionListener(this));

			categorySpinner
					.setOnItemSelectedListener(new SubCategoryListener(this));

			ImageButton attachButton = (ImageButton) findViewById(R.id.btn_addattach_activity_sq_addquery);
			attachButton.setOnClickListener(new AttachButtonClickListener(this));

			Button addButton = (Button) findViewById(R.id.btn_add_activity_sq_addquery);
			addButton.setOnClickListener(new AddQueryClickListener(this));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Repeats the back-button discard when the activity is destroyed, again with flag
			// false.
			if (attachmentList != null && attachmentList.getAdapter() != null
					&& attachmentList.getAdapter().getCount() > 0) {
				AttachmentObject alo = (AttachmentObject) ((AttachmentObjectCustomAdapter) attachmentList
						.getAdapter()).getItem(0);
				discardAttachment(alo.getPath(), false);

			}

			super.onDestroy();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A ResultReceiver built with a Handler delivers onReceiveResult on that handler's thread, so
	 * UI views can be changed here.
	 */
	class UploadReceiver extends ResultReceiver{
		final AddQueryActivity activity = AddQueryActivity.this;

		public UploadReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			// Only result code 1310 is handled; any other code is ignored.
			if (resultCode == 1310) {

				try {

					// The bar is looked up by the "key" value in AttachmentUploadService; if no
					// bar is registered for it, the result is dropped.
					ProgressBar progressBar = AttachmentUploadService
							.getProgressBar(resultData.getString("key"));
					if (progressBar != null) {
						// On error the bar is reset and unregistered. discardAttachment is called
						// with flag true, so the dialog shows, and the Add button is enabled again.
						if (resultData.containsKey("error")) {
							Toast.makeText(activity,
									"Error in uploading, Try again later...",
									Toast.LENGTH_SHORT).show();
							progressBar.setProgress(0);
							progressBar.setVisibility(View.INVISIBLE);
							AttachmentUploadService
									.clearProgressBar(resultData.getString("key"));
							activity.discardAttachment(resultData.getString("key"),
									true);
							((Button) activity.findViewById(R.id.btn_add_activity_sq_addquery))
									.setEnabled(true);
						} else {

							// Progress arrives as text; a value that is not numeric throws and is
							// logged by the catch below.
							int progress = Integer.parseInt(resultData
									.getString("progress"));

							progressBar.setProgress(progress);

							// Below 100 only the bar moves, e.g. "45" sets it to 45; at exactly
							// 100 the bar hides, the list redraws, the key's bar and progress
							// entries are cleared and Add is enabled again.
							if (progress == 100) {
								progressBar.setVisibility(View.INVISIBLE);
								((AttachmentObjectCustomAdapter) activity.attachmentList
										.getAdapter()).notifyDataSetChanged();
								AttachmentUploadService
										.clearProgressBar(resultData
												.getString("key"));
								AttachmentUploadService
										.clearProgress(resultData
												.getString("key"));
								((Button) activity.findViewById(R.id.btn_add_activity_sq_addquery))
										.setEnabled(true);
							}
						}
					}

				} catch (Exception ex) {
					Log.e("AddQueryActivity---UploadReceiver--onReceiveResult",
							ex.toString());
				}
			}
		}
	}
}
