package com.cydavex.eilandroidapplications.sqms.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

/**
 * Receives upload progress from AttachmentUploadService. Because ResultReceiver delivers through
 * the given Handler, these callbacks run on that handler's thread and may touch views.
 */
class AddQueryActivity$UploadReceiver extends ResultReceiver{
	final AddQueryActivity activity;

	public AddQueryActivity$UploadReceiver(AddQueryActivity _activity, Handler handler) {
		super(handler);
		activity=_activity;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);

		// Only result code 1310 is handled. Any other code is ignored.
		if (resultCode == 1310) {

			try {

				// Progress bars are looked up by the "key" entry. If no bar is registered for the
				// key, the result is dropped.
				ProgressBar progressBar = AttachmentUploadService
						.getProgressBar(resultData.getString("key"));
				if (progressBar != null) {
					// On error the bar is reset and unregistered. startAttachmentUpload is called
					// with flag true, so the dialog shows, and the Add button is enabled again.
					if (resultData.containsKey("error")) {
						Toast.makeText(activity,
								"Error in uploading, Try again later...",
								Toast.LENGTH_SHORT).show();
						progressBar.setProgress(0);
						progressBar.setVisibility(View.INVISIBLE);
						AttachmentUploadService
								.clearProgressBar(resultData.getString("key"));
						activity.startAttachmentUpload(resultData.getString("key"),
								true);
						((Button) activity.findViewById(R.id.btn_add_activity_sq_addquery))
								.setEnabled(true);
					} else {

						// "progress" arrives as a string. A value that is not a number throws and
						// is only logged.
						int progress = Integer.parseInt(resultData
								.getString("progress"));

						progressBar.setProgress(progress);

						// Only exactly 100 hides the bar, refreshes the rows and clears the stored
						// entries for the key.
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
