/*
 * Runs on the IntentService worker thread, one intent at a time. The server's name is asked for
 * first, then parts 1 to 20 are fetched and written in order to one stream. Any failure logs the
 * error and deletes the file, so no partial document is left behind.
 */
package com.cydavex.eilandroidapplications.commonServiceInterface;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads the ConnectLite document "docid" into the folder "attachmentDir" under the name the
 * server gives, as 20 parts numbered 1 to 20 appended in order.
 */
public class AttachmentDownloadService extends IntentService {

	public AttachmentDownloadService() {
		super("AttachmentDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		File document = null;
		try {
			String docId = intent.getStringExtra("docid");
			ServiceInterface serviceInterface = new ServiceInterface();
			// getName drops any folder part of the server's name, so the file lands directly in
			// attachmentDir.
			document = new File(intent.getStringExtra("attachmentDir"), new File(serviceInterface.getDocName(docId)).getName());
			FileOutputStream fos = new FileOutputStream(document);
			try {
				// Each call asks for part i of 20 in total.
				for (int i = 1; i <= 20; i++) {
					fos.write(serviceInterface.getDocPart(docId, i, 20));
				}
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			Log.e("AttachmentDownloadService-onHandleIntent", e.toString());
			if (document != null && document.exists()) {
				document.delete();
			}
		}
	}
}
