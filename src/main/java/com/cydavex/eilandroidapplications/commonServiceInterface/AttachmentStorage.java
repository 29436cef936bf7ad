package com.cydavex.eilandroidapplications.commonServiceInterface;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Keeps the external-storage folder EIL/ConnectLite/Attachments for downloaded ConnectLite documents.
 */
public class AttachmentStorage {
	Context context;
	boolean writable = false;

	public AttachmentStorage(Context context) {
		try {
			this.context = context;
			// Only MEDIA_MOUNTED counts. A read-only mount leaves writable false.
			writable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			if (writable) {
				File dir = new File(Environment.getExternalStorageDirectory() + "/EIL/ConnectLite", "Attachments");
				if (!dir.exists()) {
					// mkdirs also creates EIL and ConnectLite when they are missing.
					dir.mkdirs();
				}
			}
		} catch (Exception e) {
			Log.e("AttachmentStorage-AttachmentStorage", e.toString());
		}
	}

	/** Returns null when external storage was not mounted read-write at construction. */
	public String getAttachmentDir() {
		// The path is rebuilt on each call and matches the one used in the constructor.
		return writable ? Environment.getExternalStorageDirectory() + "/EIL/ConnectLite/Attachments" : null;
	}
}
