/*
 * Uploads a local file for a caller-chosen key, either whole or in 20 chunks, and reports progress
 * through the intent's ResultReceiver with result code 1310. Static maps shared by every instance
 * hold each key's progress string and progress bar; a key with an entry counts as in flight and a
 * repeat request for it returns at once. The "isComposeMessage" extra picks ServiceInterface or
 * SiteQueryService as the upload target. The static destroyed flag, set by onDestroy and reset at
 * the start of each intent, together with the progress entry, lets the chunked loop stop and ask
 * the server to delete what it received.
 */
package com.cydavex.eilandroidapplications.sqms.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.ProgressBar;

import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AttachmentUploadService extends IntentService {

    /**
     * Maps a key to its progress as a string percentage; the entry is added as "0" before the mode
     * is checked and stays after the upload ends, until clearProgress or onDestroy removes it.
     */
    private static final HashMap progressByKey = new HashMap();
    private static final HashMap progressBars = new HashMap();
    /**
     * Static so that onDestroy is seen by a running chunked loop; it is read only between chunks,
     * so a chunk already being sent finishes first.
     */
    private static boolean destroyed = false;

    public AttachmentUploadService() {
        super("AttachmentUploadService");
    }

    /**
     * Counts keys that still have a progress entry, finished ones included; returns -1 only if
     * reading the map throws.
     */
    public static int getProgressCount() {
        int count = -1;
        try {
            count = progressByKey.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Once removed, hasProgress is false, which both lets a new request for the key start and
     * makes a running chunked upload stop before its next chunk.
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
     * Replaces any bar already stored for the key; this class only stores, returns and removes it.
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
     * Splits data into exactly 20 arrays: the first 19 hold floor(n / 20) bytes and the last also
     * takes the n % 20 remainder. For 45 bytes, parts 0 to 18 hold 2 bytes at offsets 0 to 36 and
     * part 19 holds 7 bytes from offset 38. Data shorter than 20 bytes gives 19 empty arrays and
     * one holding everything; null data returns null after the stack trace is printed.
     */
    public static byte[][] splitIntoChunks(byte[] data) {
        try {
            int reminder = data.length % 20;
            int offset = 0;
            int length = (data.length - reminder) / 20;
            byte[][] byteArrays = new byte[20][];
            for (int i = 0; i < 20; i++) {
                if (i == 19) {
                    byteArrays[i] = new byte[length + (reminder)];
                    System.arraycopy(data, offset, byteArrays[i], 0, length + (reminder));
                } else {
                    byteArrays[i] = new byte[length];
                    System.arraycopy(data, offset, byteArrays[i], 0, length);
                }
                offset += length;
            }
            return byteArrays;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the key has no entry, which the check after the upload treats as nothing to
     * report.
     */
    public static Object getProgress(String key) {
        try {
            if (progressByKey.containsKey(key)) {
                return progressByKey.get(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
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
        try {
            if (progressBars.containsKey(key)) {
                return (ProgressBar) progressBars.get(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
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

    /**
     * Removing every progress entry and setting destroyed makes a running chunked upload take its
     * delete-and-return branch at the next chunk.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            // iterate over a copy, entries are removed inside the loop
            for (String key : new ArrayList<String>((Set<String>) progressByKey.keySet())) {
                clearProgress(key);
            }

            for (String key : new ArrayList<String>((Set<String>) progressBars.keySet())) {
                clearProgressBar(key);
            }
            destroyed = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String key = null;
        // Reset per intent so that a destroy seen before this intent does not cancel it.
        destroyed = false;
        try {
            String mode = intent.getStringExtra("mode");
            String file = intent.getStringExtra("path");
            key = intent.getStringExtra("key");
            String isComposeMessage = intent.getStringExtra("isComposeMessage");
            ResultReceiver receiver = intent.getParcelableExtra("receiver");

            // A request for a key already in progress or finished is dropped without any bundle to
            // its receiver.
            if (hasProgress(key)) {
                return;
            }

            // Set before the mode check, so an intent without "mode" leaves the key at "0" and
            // later requests for it return above.
            setProgress(key, "0");

            if (mode == null) {
                return;
            }

            try {
                // "multiple" reads the whole file into memory, splits it with splitIntoChunks and
                // sends the 20 chunks in order, reporting 5 * (i + 1) percent after each accepted
                // chunk, so chunk 0 gives "5" and chunk 19 gives "100".
                if (mode.equals("multiple")) {
                    Bundle progressData = new Bundle();
                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        bos.write(buffer, 0, bytesRead);
                    }
                    // Finished reading entire file
                    byte[] mergedBytes = bos.toByteArray();
                    bos.close();
                    fis.close();
                    byte[][] byteParts = splitIntoChunks(mergedBytes);

                    for (int i = 0; i < 20; i++) {
                        // Only the exact string "true" selects ServiceInterface.uploadAttachment;
                        // any other value, or none, uses SiteQueryService.uploadFile.
                        if (isComposeMessage != null && isComposeMessage.equals("true")) {
                            // Checked before each chunk: if other code cleared the key or
                            // onDestroy ran, the server is asked to delete the key's data and the
                            // method returns without sending a bundle.
                            if (hasProgress(key) && !destroyed) {
                                ServiceInterface queryService = new ServiceInterface();
                                Boolean uploadStatus = queryService.uploadAttachment(byteParts[i], key);
                                if (uploadStatus) {
                                    progressData.clear();
                                    setProgress(key, String.valueOf(5 * (i + 1)));
                                    progressData.putString("progress", getProgress(key).toString());
                                    progressData.putString("key", key);
                                    receiver.send(1310, progressData);
                                } else {
                                    // A rejected chunk reports the progress of the last accepted
                                    // chunk as an error, e.g. "15" when chunk 3 fails after chunks
                                    // 0 to 2, and stops the loop.
                                    progressData.clear();
                                    progressData.putString("progress", getProgress(key).toString());
                                    progressData.putString("error", "unsuccesfull");
                                    progressData.putString("key", key);
                                    receiver.send(1310, progressData);
                                    break;
                                }
                            } else {
                                ServiceInterface queryService = new ServiceInterface();
                                queryService.deleteAttachment(key);
                                return;
                            }
                        } else {
                            // Same per-chunk rule as above, for the site query service.
                            if (hasProgress(key) && !destroyed) {
                                SiteQueryService queryService = new SiteQueryService();
                                Boolean uploadStatus = queryService.uploadFile(byteParts[i], key);
                                if (uploadStatus) {
                                    progressData.clear();
                                    setProgress(key, String.valueOf(5 * (i + 1)));
                                    progressData.putString("progress", getProgress(key).toString());
                                    progressData.putString("key", key);
                                    receiver.send(1310, progressData);
                                } else {
                                    progressData.clear();
                                    progressData.putString("progress", getProgress(key).toString());
                                    progressData.putString("error", "unsuccesfull");
                                    progressData.putString("key", key);
                                    receiver.send(1310, progressData);
                                    break;
                                }
                            } else {
                                SiteQueryService queryService = new SiteQueryService();
                                queryService.deleteFile(key);
                                return;
                            }
                        }
                    }
                } else {
                    // Any other mode uploads the file in one call; the 10, 40 and 75 steps are
                    // fixed milestones around reading the file, not measured bytes.
                    Bundle progressData = new Bundle();
                    progressData.clear();
                    setProgress(key, "10");
                    progressData.putString("progress", getProgress(key).toString());
                    progressData.putString("key", key);
                    receiver.send(1310, progressData);

                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead;

                    progressData.clear();
                    setProgress(key, "40");
                    progressData.putString("progress", getProgress(key).toString());
                    progressData.putString("key", key);
                    receiver.send(1310, progressData);


                    while ((bytesRead = fis.read(buffer)) != -1) {
                        bos.write(buffer, 0, bytesRead);
                    }
                    // Finished reading entire file

                    byte[] data = bos.toByteArray();
                    bos.close();
                    fis.close();

                    progressData.clear();
                    setProgress(key, "75");
                    progressData.putString("progress", getProgress(key).toString());
                    progressData.putString("key", key);
                    receiver.send(1310, progressData);

                    boolean uploaded;
                    if (isComposeMessage != null && isComposeMessage.equals("true")) {
                        ServiceInterface queryService = new ServiceInterface();
                        uploaded = queryService.uploadAttachment(data, key);
                    } else {
                        SiteQueryService queryService = new SiteQueryService();
                        uploaded = queryService.uploadFile(data, key);
                    }

                    // A rejected upload stays at 75, so the check below reports the error.
                    if (uploaded) {
                        progressData.clear();
                        setProgress(key, "100");
                        progressData.putString("progress", getProgress(key).toString());
                        progressData.putString("key", key);
                        receiver.send(1310, progressData);
                    }

                }
                // "100" means every chunk or the single upload succeeded and null means the key
                // was cleared elsewhere; both return quietly, and any other value, e.g. "75" after
                // a rejected single upload, sends an error bundle.
                if (getProgress(key) == null || getProgress(key).equals("100")) {
                    return;
                }
                Bundle progressData = new Bundle();
                progressData.clear();
                progressData.putString("progress", getProgress(key).toString());
                progressData.putString("error", "unsuccesfull");
                progressData.putString("key", key);
                receiver.send(1310, progressData);

            } catch (Exception ex1) {
                // A read or upload failure sends an error bundle with the progress reached; if the
                // key was cleared meanwhile, no bundle is sent and the failure is only printed.
                Log.e("AttachmentUploadService-onHandleIntent", ex1.toString());
                try {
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
            // Reached only for failures before the inner try, such as reading the extras; the
            // key's progress bar is removed but any progress entry stays.
            Log.e("AttachmentUploadService-onHandleIntent-Outer", ex.toString());
            if (key != null) {
                try {
                    clearProgressBar(key);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }
}
