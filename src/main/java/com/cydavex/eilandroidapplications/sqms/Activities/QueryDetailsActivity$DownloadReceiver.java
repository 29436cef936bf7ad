package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentExpandableAdapter;

/**
 * Receives download progress from AttachmentDownloadService. Each download is keyed by "key",
 * which maps to a progress bar and a status TextView.
 */
class QueryDetailsActivity$DownloadReceiver extends ResultReceiver{

	final QueryDetailsActivity activity;

	public QueryDetailsActivity$DownloadReceiver(QueryDetailsActivity _activity, Handler handler) {
		super(handler);
		activity=_activity;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);

		// Only result code 1310 is handled. Any other code is ignored.
		if (resultCode == 1310) {

			try {
				ProgressBar progressBar = AttachmentDownloadService
						.getProgressBar(resultData.getString("key"));

				TextView status = AttachmentDownloadService
						.getTextView(resultData.getString("key"));

				// Nothing is updated unless a progress bar is registered for the key.
				if (progressBar != null) {

					// On error a toast is shown, the bar is reset and hidden, and the bar, text
					// and progress entries for the key are cleared.
					if (resultData.containsKey("error")) {
						Toast.makeText(activity,
								"Error in downloading, Try again later...",
								Toast.LENGTH_SHORT).show();
						progressBar.setProgress(0);
						// GONE rather than INVISIBLE removes the bar's space, which is why the
						// list height is recomputed below.
						progressBar.setVisibility(View.GONE);
						AttachmentDownloadService
								.clearProgressBar(resultData
										.getString("key"));
						AttachmentDownloadService
								.clearTextView(resultData.getString("key"));
						AttachmentDownloadService.clearProgress(resultData
								.getString("key"));
						ListViewHelper
								.setExpandableListViewHeightBasedOnChildren(
										activity.attachmentList, activity.getWindowManager()
												.getDefaultDisplay()
												.getWidth());
					}

					// "progress" arrives as a string. A value that is not a number throws and is
					// only logged.
					int progress = Integer.parseInt(resultData
							.getString("progress"));

					progressBar.setProgress(progress);

					// At exactly 100 the status reads "Downloaded", the rows refresh, all entries
					// for the key are cleared, and the list height is recomputed because the bar
					// is now GONE.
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
								.setExpandableListViewHeightBasedOnChildren(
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
