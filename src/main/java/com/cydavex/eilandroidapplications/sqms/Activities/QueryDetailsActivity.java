/*
 * Shows one query, received as the "QUERYOBJECT" extra: subject, date and description, with
 * replies, attachments and comments loaded off the UI thread. onCreate starts the replies task at
 * once under the loading dialog, while the attachment and comment threads are only created and
 * kept in fields. populateReplies and populateAttachments install adapters for the lists they are
 * given, or show a server message. The options menu offers resolve and forward only to some roles
 * for pending queries, and a RESULT_OK from either screen closes this one. DownloadReceiver
 * updates attachment download bars and status text, looked up by key.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.MessageFromAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentExpandableAdapter;

import java.util.ArrayList;

public class QueryDetailsActivity extends SherlockActivity {
	public Query query = null;

	ExpandableListView repliesList = null, attachmentList = null;

	public ListView commentsList = null;

	ProgressBar progressBar;

	AttachmentExpandableAdapter adapter;

	ProgressDialog progressDialog = null;

	// created here, started elsewhere
	Thread commentsThread, attachmentsThread;

	String attachmentName;

	String attachmentStatus = null;

	/**
	 * Shared by both the resolve and forward screens; onActivityResult does not tell them apart.
	 */
	int actionRequestCode = 65;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_sq_query_details_main);

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");

			query = (Query) getIntent().getParcelableExtra("QUERYOBJECT");

			TextView subject = (TextView) findViewById(R.id.txtvw_sub_sq_query_details_main);
			// An empty subject is shown as "[No Subject]".
			if (query.getSubject().equals(""))
				subject.setText("[No Subject]");
			else
				subject.setText(query.getSubject());

			TextView querydt = (TextView) findViewById(R.id.txtvw_dt_sq_query_details_main);
			querydt.setText(InboxObject.formatDateCaption(query.getCallDate()));

			repliesList = (ExpandableListView) findViewById(R.id.expandableListVw_queryDetails_sq_query_details_main);

			QueryDetailsLeadHandler mHandler = new QueryDetailsLeadHandler(this);
			// Replies begin loading at once, with the dialog shown right after the thread starts.
			new Thread(new QueryDetailsLeadTask(this, mHandler)).start();
			progressDialog.show();

			attachmentList = (ExpandableListView) findViewById(R.id.expandableListVw_attchmnt_sq_query_details_main);

			AttachmentMessageHandler amHandler = new AttachmentMessageHandler(this);
			attachmentsThread = new Thread(new QueryDetailsAttachmentLoader(this, amHandler));

			repliesList.setOnGroupClickListener(new QueryDetailsGroupClickListener(this));

			TextView description = (TextView) findViewById(R.id.txtvw_desc_sq_query_details_main);
			description.setText(query.getDescription());

			commentsList = (ListView) findViewById(R.id.lstvw_comments_sq_query_details_main);

			QueryDetailsCommentsHandler mComHandler = new QueryDetailsCommentsHandler(
					this);
			commentsThread = new Thread(new QueryCommentsFetcher(this, mComHandler));

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("QueryDetailsActivity- onCreate()", ex.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {
			MenuInflater inflater = getSupportMenuInflater();

			inflater.inflate(R.menu.activity_sq_querydetail_menu, menu);

			// "AC" and "RCM" keep forward and resolve only while the status contains "Pending":
			// "Pending at AC" keeps both, "Closed" drops both. Every other role drops both.
			if (AppState.getCurrentRole().getCode().equals("AC")
					|| AppState.getCurrentRole().getCode().equals("RCM")) {
				if (!query.getStatus().contains("Pending")) {
					menu.removeItem(R.id.sq_menu_action_forward);
					menu.removeItem(R.id.sq_menu_action_resolve);
				}
			} else {
				menu.removeItem(R.id.sq_menu_action_forward);
				menu.removeItem(R.id.sq_menu_action_resolve);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * A non-empty list becomes visible with a MessageFromAdapter that also gets pList. A null list
	 * and an empty list both show the same server message.
	 */
	void populateReplies(ArrayList iList,
			ArrayList pList) {

		try {
			if (iList != null) {
				if (iList.size() > 0) {
					repliesList.setVisibility(View.VISIBLE);
					MessageFromAdapter adapter = new MessageFromAdapter(this,
							iList, true, Color.BLACK, pList);
					repliesList.setAdapter(adapter);

					// The display width is passed so row heights are measured at the width the
					// list actually gets.
					ListViewHelper.setListViewHeightBasedOnChildren(
							repliesList, getWindowManager().getDefaultDisplay()
									.getWidth());

				} else {
					ListViewHelper listViewHelper = new ListViewHelper(this);
					listViewHelper
							.showMessage(
									"Server not responding, please try again later !",
									Toast.LENGTH_SHORT);
				}
			} else {
				ListViewHelper listViewHelper = new ListViewHelper(this);
				listViewHelper
						.showMessage(
								"Server not responding, please try again later !",
								Toast.LENGTH_SHORT);
			}
		} catch (Exception ex) {
			Log.e("QueryDetailsActivity-- populateArrayAdapter", ex.toString());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false;
		try {
			switch (item.getItemId()) {
			case R.id.sq_menu_action_resolve:

				Intent replyIntent = new Intent().setClass(this,
						ResolveQueryActivity.class);

				replyIntent.putExtra("QUERY", query);
				// Started for a result, so a RESULT_OK from the resolve screen closes this one in
				// onActivityResult.
				startActivityForResult(replyIntent, actionRequestCode);

				result = true;
				break;

			case R.id.sq_menu_action_forward:

				Intent fowardIntent = new Intent().setClass(this,
						ForwardQueryActivity.class);
				fowardIntent.putExtra("QUERY", query);
				// Uses the same request code as resolve, so a RESULT_OK from forwarding closes
				// this screen too.
				startActivityForResult(fowardIntent, actionRequestCode);

				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
			}
		} catch (Exception ex) {
			Log.e("QueryDetailsActivity-onOptionsItemSelected", ex.toString());
		}
		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Called before the check, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == actionRequestCode) {
				if (resultCode == Activity.RESULT_OK) {
					// Only RESULT_OK for actionRequestCode closes this screen; any other result
					// leaves it open.
					finish();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same null and empty handling as populateReplies. The new adapter is also kept in the adapter
	 * field and receives the query id.
	 */
	void populateAttachments(ArrayList iList) {

		try {
			if (iList != null) {
				if (iList.size() > 0) {
					attachmentList.setVisibility(View.VISIBLE);
					adapter = new AttachmentExpandableAdapter(this, iList,
							query.getQueryId(), true, Color.BLACK);
					attachmentList.setAdapter(adapter);

					ListViewHelper.setListViewHeightBasedOnChildren(
							attachmentList, getWindowManager()
									.getDefaultDisplay().getWidth());

				} else {
					ListViewHelper listViewHelper = new ListViewHelper(this);
					listViewHelper
							.showMessage(
									"Server not responding, please try again later !",
									Toast.LENGTH_SHORT);
				}
			} else {
				ListViewHelper listViewHelper = new ListViewHelper(this);
				listViewHelper
						.showMessage(
								"Server not responding, please try again later !",
								Toast.LENGTH_SHORT);
			}
		} catch (Exception ex) {
			Log.e("QueryDetailsActivity-- populateArrayAdapter", ex.toString());
		}
	}

	class DownloadReceiver extends ResultReceiver{

		final QueryDetailsActivity activity = QueryDetailsActivity.this;

		public DownloadReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			// Only result code 1310 is handled; any other code is ignored.
			if (resultCode == 1310) {

				try {
					// The bar and the status text are both found by the same key; nothing below
					// runs unless the bar exists.
					ProgressBar progressBar = AttachmentDownloadService
							.getProgressBar(resultData.getString("key"));

					TextView status = AttachmentDownloadService
							.getTextView(resultData.getString("key"));

					if (progressBar != null) {

						// On error the bar is reset and set to GONE, which frees its space, so the
						// key's bar, text and progress entries are cleared and the list height is
						// recomputed.
						if (resultData.containsKey("error")) {
							Toast.makeText(activity,
									"Error in downloading, Try again later...",
									Toast.LENGTH_SHORT).show();
							progressBar.setProgress(0);
							progressBar.setVisibility(View.GONE);
							AttachmentDownloadService
									.clearProgressBar(resultData
											.getString("key"));
							AttachmentDownloadService
									.clearTextView(resultData.getString("key"));
							AttachmentDownloadService.clearProgress(resultData
									.getString("key"));
							ListViewHelper
									.setListViewHeightBasedOnChildren(
											activity.attachmentList, activity.getWindowManager()
													.getDefaultDisplay()
													.getWidth());
						}

						int progress = Integer.parseInt(resultData
								.getString("progress"));

						progressBar.setProgress(progress);

						// At 100 the status reads "Downloaded", the bar is set to GONE, the
						// adapter redraws, the key's entries are cleared and the height is
						// recomputed for the freed space. Below 100 only the bar moves.
						if (progress == 100) {
							Toast.makeText(
									activity,
									"Attachment successfully downloaded, Please click on it to view...",
									Toast.LENGTH_SHORT).show();
							progressBar.setVisibility(View.GONE);
							status.setText("Downloaded");
							((AttachmentExpandableAdapter) activity.attachmentList
									.getExpandableListAdapter())
									.notifyDataSetChanged();
							AttachmentDownloadService
									.clearProgressBar(resultData
											.getString("key"));
							AttachmentDownloadService.clearTextView(resultData
									.getString("key"));
							AttachmentDownloadService.clearProgress(resultData
									.getString("key"));
							ListViewHelper
									.setListViewHeightBasedOnChildren(
											activity.attachmentList, activity.getWindowManager()
													.getDefaultDisplay()
													.getWidth());
						}
					}

				} catch (Exception ex) {
					Log.e("QueryDetailsActivity---DownloadReceiver--onReceiveResult",
							ex.toString());
				}
			}
		}
	}
}
