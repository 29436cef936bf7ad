/*
 * Starts an attachment download for the message shown in InboxDetailsActivity by handing the work
 * to AttachmentDownloadService. The constructor readies the progress bar and resizes the
 * attachment list. downloadAttachment then reads the activity's messageId, selectedLabel and
 * sizeLabel, picks a download mode from the size and starts the service. The service reports back
 * through the activity's DownloadReceiver.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.eilMailLite.database.LocalAttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.services.AttachmentDownloadService;

/**
 * This class starts the download of an attachment into local storage.
 * 
 */
class AttachmentDownloader {

	/**
	 * Supplies the message id, attachment name and size label, and is the context for storage
	 * lookup, toasts and the service start.
	 */
	final InboxDetailsActivity activity;

	public AttachmentDownloader(InboxDetailsActivity activity,
			ProgressBar downloadProgressBar) {
		this.activity = activity;

		try {
			downloadProgressBar.setVisibility(View.VISIBLE);

			// Grows the attachments list to fit all its rows, measured against the display width.
			ListViewHelper.setListViewHeightBasedOnChildren(activity.attachmentsListView,
					activity.getWindowManager().getDefaultDisplay()
							.getWidth());

			// Progress runs on a 0 to 100 scale and starts empty.
			downloadProgressBar.setMax(100);
			downloadProgressBar.setProgress(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void downloadAttachment(Void... params) {

		try {

			LocalAttachmentStorage localStorageObj = new LocalAttachmentStorage(
					activity);
			String attachmentDir = localStorageObj.getAttachmentDir();

			// A null directory means no storage was found, so no service is started and the user
			// is told instead.
			if (attachmentDir != null) {
				Intent downloadServiceIntent = new Intent(activity,
						AttachmentDownloadService.class);
				// The receiver is an inner instance of the activity, so its callbacks reach that
				// activity; the Handler binds to the calling thread's looper.
				InboxDetailsActivity.DownloadReceiver receiver = activity.new DownloadReceiver(
						new Handler());
				downloadServiceIntent.putExtra("receiver", receiver);
				downloadServiceIntent.putExtra("msgId", activity.messageId);
				downloadServiceIntent.putExtra("nameOfAttachment",
						activity.selectedLabel);
				downloadServiceIntent
						.putExtra("attachmentDir", attachmentDir);

				// Attachments under 20 KB are downloaded in a single part
				if (activity.sizeLabel.contains("KB")) {
					// The number before the first space is parsed: "15 KB" gives 15, so single;
					// "35 KB" gives 35, so multiple. A label with no space makes substring throw,
					// and the catch shows the error toast.
					if (Double.parseDouble(activity.sizeLabel.substring(0,
							activity.sizeLabel.indexOf(' '))) < 20) {
						downloadServiceIntent.putExtra("mode", "single");
					} else {
						downloadServiceIntent.putExtra("mode", "multiple");
					}
				} else if (activity.sizeLabel.contains("MB")) {
					downloadServiceIntent.putExtra("mode", "multiple");
				} else {
					// A label with neither unit, such as a plain byte count, takes the single
					// mode.
					downloadServiceIntent.putExtra("mode", "single");
				}
				activity.startService(downloadServiceIntent);

			} else {
				Toast.makeText(activity,
						"No Memory Card / Internal Memory found.",
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			Log.e("InboxDetailsActivity---InboxDetailsAsync--doInBackground",
					e.toString());
			Toast.makeText(activity,
					"Error in downloading, Try again later...",
					Toast.LENGTH_SHORT).show();
		}
	}
}
