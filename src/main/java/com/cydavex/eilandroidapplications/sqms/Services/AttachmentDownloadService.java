/*
 * Downloads one query attachment per intent in 20 parts and reports progress to the caller, while
 * static maps shared by every instance hold a progress string, a progress bar, a text view and a
 * target folder per key. onHandleIntent builds the key from the query id and file name, skips a
 * key that already has progress, writes each part to a file under attachmentDir/jobNo/srNo/folder
 * and sends progress through the intent's ResultReceiver with result code 1310. The static getters
 * and setters let other code attach views and read progress by the same key. onDestroy deletes
 * files whose progress is not "100" and empties the progress, bar and text view maps.
 */
package com.cydavex.eilandroidapplications.sqms.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.sqms.Objects.Query;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AttachmentDownloadService extends IntentService {

    /**
     * Maps a "queryId~$~fileName" key to its progress as a string percentage from "0" to "100";
     * being static, it outlives any one service instance and is what onDestroy walks to find
     * downloads that did not finish.
     */
    private static final HashMap progressByKey = new HashMap();
    /**
     * Holds the ProgressBar a caller registered for a key; this class only stores, returns and
     * removes it, and never updates the bar itself.
     */
    private static final HashMap progressBars = new HashMap();
    private static final HashMap textViews = new HashMap();
    /** Folder each key's file is written to, so onDestroy can find unfinished files. */
    private static final HashMap folderByKey = new HashMap();
    /**
     * Set from the intent by each onHandleIntent call, so it stays null in an instance that
     * handled no intent.
     */
    String attachmentDir = null;

    public AttachmentDownloadService() {
        super("AttachmentDownloadService");
    }

    /**
     * Resolves name inside dir and throws IOException if the canonical result falls outside dir,
     * so with dir "/data/a" the name "../x" (canonical "/data/x") is rejected. The separator is
     * appended to the base so that a sibling such as "/data/ab" cannot pass the prefix check for
     * "/data/a".
     */
    private static File attachmentFile(String dir, String name) throws IOException {
        String basePath = new File(dir, "").getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File attachment = new File(dir, name);
        if (!attachment.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("Invalid attachment name: " + name);
        }
        return attachment;
    }

    /**
     * Removing an absent key does nothing; once removed, hasProgress is false, so a new request
     * for the same key is accepted again.
     */
    public static void clearProgress(String key) {
        try {
            if (progressByKey.containsKey(key)) {
                progressByKey.remove(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any bar already stored for the key; the view stays in the static map until
     * clearProgressBar or onDestroy removes it.
     */
    public static void setProgressBar(String key, ProgressBar progressBar) {
        try {
            if (progressBars.containsKey(key)) {
                progressBars.remove(key);
            }
            progressBars.put(key, progressBar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setTextView(String key, TextView textView) {
        try {
            if (textViews.containsKey(key)) {
                textViews.remove(key);
            }
            textViews.put(key, textView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setProgress(String key, String progress) {
        try {
            if (progressByKey.containsKey(key)) {
                progressByKey.remove(key);
            }
            progressByKey.put(key, progress);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored progress string, or null when the key has no entry; callers compare it
     * with "100" to tell a finished download.
     */
    public static Object getProgress(String key) {
        Object progress = null;
        try {
            if (progressByKey.containsKey(key)) {
                progress = progressByKey.get(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return progress;
    }

    public static boolean hasProgress(String key) {
        boolean result = false;
        try {
            result = progressByKey.containsKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void clearProgressBar(String key) {
        try {
            if (progressBars.containsKey(key)) {
                progressBars.remove(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static ProgressBar getProgressBar(String key) {
        ProgressBar progressBar = null;
        try {
            if (progressBars.containsKey(key)) {
                progressBar = (ProgressBar) progressBars.get(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return progressBar;
    }

    public static boolean hasProgressBar(String key) {
        boolean result = false;
        try {
            result = progressBars.containsKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void clearTextView(String key) {
        try {
            if (textViews.containsKey(key)) {
                textViews.remove(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static TextView getTextView(String key) {
        try {
            if (textViews.containsKey(key)) {
                return (TextView) textViews.get(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static boolean hasTextView(String key) {
        boolean result = false;
        try {
            result = textViews.containsKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * File cleanup only runs when attachmentDir is set, so an instance that handled no intent just
     * empties the view maps.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (attachmentDir != null) {
                // iterate over a copy, entries are removed inside the loop
                for (String key : new ArrayList<String>((Set<String>) progressByKey.keySet())) {
                    // The key is "queryId~$~fileName", so index 1 of the split on the escaped
                    // "~$~" is the file name, e.g. "42~$~plan.pdf" gives "plan.pdf".
                    String fileName = key.split("\\~\\$\\~")[1];
                    try {
                        // Uses the job/srNo/folder subpath the file was written to; finished
                        // files are kept.
                        File attachment = attachmentFile((String) folderByKey.get(key), fileName);
                        // Any progress other than "100", including the "0" set before the first
                        // part, marks the file as incomplete; the key's progress entry is cleared
                        // whether or not a file was removed.
                        if (attachment.exists() && !"100".equals(getProgress(key))) {
                            attachment.delete();
                        }
                    } catch (IOException ioEx) {
                        ioEx.printStackTrace();
                    }
                    clearProgress(key);
                }
            }

            // Views are dropped for every key, not only keys with progress, so no bar or text view
            // survives the service.
            for (String key : new ArrayList<String>((Set<String>) progressBars.keySet())) {
                clearProgressBar(key);
            }
            for (String key : new ArrayList<String>((Set<String>) textViews.keySet())) {
                clearTextView(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String key = null;
        try {
            // The intent carries "query", "folder", "name", "attachmentDir" and "receiver"; a null
            // query throws before the key is built, so the outer catch has no key to clean up.
            Query query = intent.getParcelableExtra("query");
            String folder = intent.getStringExtra("folder");
            String fileName = intent.getStringExtra("name");
            attachmentDir = intent.getStringExtra("attachmentDir");
            // The reference must contain at least one "/". The segment after the first one is used
            // as the serial number folder, so "x/abc/y" gives "abc".
            String srNo = query.getQueryNumber().split("/")[1];
            ResultReceiver receiver = intent.getParcelableExtra("receiver");
            // For example, query id 42 and name "plan.pdf" give "42~$~plan.pdf"; onDestroy relies
            // on this layout to recover the file name.
            key = query.getQueryId() + "~$~" + fileName;
            // A finished download keeps its "100" entry, so a repeat request for the same key
            // returns here until clearProgress removes it.
            if (hasProgress(key)) {
                return;
            }
            setProgress(key, "0");
            StringBuilder path = new StringBuilder().append(attachmentDir).append("/").
                    append(query.getJobNo()).append("/").append(srNo).append("/").append(folder);
            // Recorded before any part is written so onDestroy can locate the file even if the
            // download stops midway.
            folderByKey.put(key, path.toString());
            try {
                Bundle progressData = new Bundle();
                // Each pass fetches part i of 20 and reports 5 * i percent, so part 1 gives "5"
                // and part 20 gives "100".
                for (int i = 1; i <= 20; i++) {
                    byte[] buffer = new SiteQueryService().getAttachmentPart(query.getJobNo(), srNo, folder, fileName, i, 20);
                    // Resolved again on each pass; a name that escapes the folder throws here
                    // before its part is written.
                    File attachment = attachmentFile(path.toString(), fileName);
                    // Part 1 starts the file afresh; append mode joins the later parts.
                    FileOutputStream fos = new FileOutputStream(attachment.getPath(), i > 1);
                    fos.write(buffer);
                    fos.flush();
                    fos.close();
                    progressData.clear();
                    setProgress(key, String.valueOf(5 * i));
                    progressData.putString("progress", getProgress(key).toString());
                    progressData.putString("key", key);
                    receiver.send(1310, progressData);
                }
                // Null means other code cleared the key during the download and "100" means all 20
                // parts were written; neither sends an error, while any other value deletes the
                // file and reports the last progress as an error.
                if (getProgress(key) == null || getProgress(key).equals("100")) {
                    return;
                }

                File attachment = attachmentFile(path.toString(), fileName);
                attachment.delete();
                progressData = new Bundle();
                progressData.clear();
                progressData.putString("progress", getProgress(key).toString());
                progressData.putString("error", "unsuccesfull");
                progressData.putString("key", key);
                receiver.send(1310, progressData);
            } catch (Exception ex1) {
                // A failure fetching or writing a part deletes the partial file and sends an error
                // bundle with the progress reached, e.g. "35" when part 8 fails after parts 1 to 7
                // were written.
                Log.e("AttachmentDownloadService-onHandleIntent", ex1.toString());
                try {
                    try {
                        File attachment = attachmentFile(path.toString(), fileName);
                        if (attachment.exists()) {
                            attachment.delete();
                        }
                    } catch (IOException ioEx) {
                        ioEx.printStackTrace();
                    }
                    Bundle progressData = new Bundle();
                    progressData.clear();
                    progressData.putString("progress", getProgress(key).toString());
                    progressData.putString("error", "unsuccesfull");
                    progressData.putString("key", key);
                    receiver.send(1310, progressData);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (Exception ex) {
            // Reached only for failures before the inner try; the key's views are removed but any
            // progress entry stays.
            Log.e("AttachmentDownloadService-onHandleIntent-Outer", ex.toString());
            if (key != null) {
                try {
                    clearProgressBar(key);
                    clearTextView(key);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }
}
