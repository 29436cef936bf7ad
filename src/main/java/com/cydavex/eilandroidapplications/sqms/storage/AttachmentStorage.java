package com.cydavex.eilandroidapplications.sqms.storage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import com.cydavex.eilandroidapplications.R;

import java.io.File;

/**
 * Keeps the shared external-storage folders for query attachments under EIL/EilSQLite/Attachments.
 * Readable and writable are taken once, at construction, so a later mount or unmount is not seen
 * until a new instance is made.
 */
public class AttachmentStorage {
	File file;
	boolean readable = false;
	boolean writable = false;
	Context context;

	public AttachmentStorage(Context context) { //creates directories in sd card.
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				// We can read and write the media
				writable = true;
				readable = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				// We can only read the media
				readable = true;
				writable = false;
			} else {
				// Something else is wrong. It may be one of many other states, but all we need
				//  to know is we can neither read nor write
				readable = false;
				writable = false;
			}
			this.context = context;
			// Folders are created only when the media is mounted read-write; on read-only or
			// missing media the constructor leaves the tree alone.
			if (readable == true && writable == true)
				createBaseDirs();
		} catch (Exception exc) {
			Log.e("LocalInterfaceAttachment-LocalInterfaceAttachment", exc.toString());
		}
	}

	/**
	 * Builds EIL, then EilSQLite, then Attachments, parent before child. mkdirs would also create
	 * missing parents, so each existence check only skips work already done.
	 */
	public void createBaseDirs() {  // This function creates base dirs...
		try {
			file = new File(Environment.getExternalStorageDirectory(), "EIL");
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory() + "/EIL", "EilSQLite");
			if (!file.exists()) {
				file.mkdirs();
			}

			file = new File(Environment.getExternalStorageDirectory() + "/EIL/EilSQLite", "Attachments");
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception exc) {
			Log.e("LocalInterfaceAttachment-makeExternalDir", exc.toString());
		}
	}

	/**
	 * Extends the base tree down to Attachments/JobNo/srNo/folder. Unlike fileExists, it does
	 * not check the readable and writable flags first. Each name becomes one path segment, so a
	 * value holding "/" adds extra levels.
	 */
	public void createAttachmentDirs(String JobNo, String srNo, String folder) {
		try {
			file = new File(Environment.getExternalStorageDirectory(), "EIL");
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory() + "/EIL", "EilSQLite");
			if (!file.exists()) {
				file.mkdirs();
			}

			file = new File(Environment.getExternalStorageDirectory() + "/EIL/EilSQLite", "Attachments");
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory() + "/EIL/EilSQLite/Attachments", JobNo);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory() + "/EIL/EilSQLite/Attachments/" + JobNo, srNo);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(Environment.getExternalStorageDirectory() + "/EIL/EilSQLite/Attachments/" + JobNo + "/" + srNo, folder);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception exc) {
			Log.e("LocalInterfaceAttachment-makeExternalDir", exc.toString());
		}
	}

	/**
	 * Returns false when storage is not read-write, when the folder-path string resource is
	 * missing, or when the file is absent. The resource path is expected to start with "/" because
	 * it is appended directly to the storage root.
	 */
	public boolean fileExists(String jobNo, String srNo, String folder, String fileName) { //checks if file exists.
		boolean fileExists = false;
		try {
			if (readable == true && writable == true) {
				file = new File(Environment.getExternalStorageDirectory() + context.getResources().getString(R.string.eilSQLite_attachmenFolderPath) + "/" + jobNo + "/" + srNo + "/" + folder, fileName);
				if (file.exists())
					fileExists = true;
			}
		} catch (Resources.NotFoundException exc) {
			Log.e("LocalInterfaceAttachment-isExists", exc.toString());
		}
		return fileExists;
	}

	/**
	 * Returns null when storage was not read-write at construction or the resource lookup fails,
	 * so callers must handle null.
	 */
	public String getAttachmentDir() {
		String attchmentFolder = null;
		try {
			if (readable == true && writable == true) {
				attchmentFolder = Environment.getExternalStorageDirectory() + context.getResources().getString(R.string.eilSQLite_attachmenFolderPath);

			}
		} catch (Resources.NotFoundException exc) {
			Log.e("LocalInterfaceAttachment-getAttachmentDir", exc.toString());
		}
		return attchmentFolder;
	}
}
