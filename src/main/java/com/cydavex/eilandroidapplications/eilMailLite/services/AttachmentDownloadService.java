/*
 * Downloads one mail attachment per intent on the IntentService worker thread, writes it into the
 * directory named in the intent, and reports progress to the caller's ResultReceiver. Progress is
 * kept as a percentage string in a static status map. Its key is the message id and attachment
 * name joined with "~$~", and the same key indexes static maps of ProgressBar and TextView objects
 * that UI code registers through the static accessors. onHandleIntent marks a key before working,
 * so a repeat request for a key that still has a status is ignored. onDestroy deletes the file for
 * each key still in the status map and empties all three maps.
 */
package com.cydavex.eilandroidapplications.eilMailLite.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/*
 * AttachmentDownloadService Class extends from Android IntentService class. Methods include => onHandleIntent (override) , on Destroy (override)
 */
public class AttachmentDownloadService extends IntentService {

    /**
     * Raw static maps shared by the service and every caller of the static methods; their values
     * are Strings, ProgressBars and TextViews, and each accessor below catches and prints any
     * exception instead of passing it on.
     */
    private static final HashMap statusMap = new HashMap();
    private static final HashMap progressBars = new HashMap();
    private static final HashMap textViews = new HashMap();
    /**
     * Set from each handled intent, so onDestroy works on the directory given by the last intent;
     * while it is null, onDestroy deletes no files.
     */
    String attachmentDir = null;

    /*
     * Filed Description: Status Map
     * HashMap that maintains status of downloading attachments through Key<msgId~$~attachmentName>, Value <Status>
     *
     * Filed Description: Progress Map
     * Hashmap that maintains Progress Bar instances associated to similar keys
     *
     * Filed Description: TextView Map
     * Hashmap that maintains TextView instances associated to similar keys
     *
     * Filed Description: attachment directory: Get Attachment Directory String
     *
    * */

    public AttachmentDownloadService() {
        super("AttachmentDownloadService");
    }

    // An attachment name must be a single file name without any directory part
    private static boolean isPlainFileName(String name) {
        // File.getName keeps only the last path component, so a name such as "a/b.txt" yields
        // "b.txt", fails the equality test and is rejected; "." and ".." are rejected because they
        // name directories rather than files.
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.equals(new File(name).getName());
    }

    private static File attachmentFile(String dir, String name) throws IOException {
        // Throwing here sends onHandleIntent into its error path instead of opening a file outside
        // dir.
        if (!isPlainFileName(name))
            throw new IOException("Invalid attachment name: " + name);
        return new File(dir, name);
    }

    //Clear Status of Attachment Download
    public static void clearStatus(String key) {
        try {
            if (statusMap.containsKey(key))//Remove status from map if specified key exists
                statusMap.remove(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /* Set Progress View*/
    public static void setProgressBar(String key, ProgressBar bar) {
        try {
            if (progressBars.containsKey(key)) {
                progressBars.remove(key);
            }
            progressBars.put(key, bar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setTextView(String key, TextView view) {
        try {
            if (textViews.containsKey(key)) {
                textViews.remove(key);
            }
            textViews.put(key, view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Values are percentage strings written by onHandleIntent, running from "0" up to "100".
     */
    public static void setStatus(String key, String value) {
        try {
            if (statusMap.containsKey(key)) {
                statusMap.remove(key);
            }
            statusMap.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null both for an unknown key and when the lookup throws, so callers cannot tell the
     * two apart.
     */
    public static Object getStatus(String key) {
        try {
            if (statusMap.containsKey(key))
                return statusMap.get(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reports false when the lookup throws, so onHandleIntent would then treat the key as a new
     * download.
     */
    public static boolean hasStatus(String key) {
        boolean flag = false;
        try {
            flag = statusMap.containsKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    public static void removeProgressBar(String key) {
        try {
            if (progressBars.containsKey(key))
                progressBars.remove(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static ProgressBar getProgressBar(String key) {
        try {
            if (progressBars.containsKey(key))
                return (ProgressBar) progressBars.get(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static boolean hasProgressBar(String key) {
        boolean flag = false;
        try {
            flag = progressBars.containsKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return flag;
    }

    public static void removeTextView(String key) {
        try {
            if (textViews.containsKey(key))
                textViews.remove(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static TextView getTextView(String key) {
        try {
            if (textViews.containsKey(key))
                return (TextView) textViews.get(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static boolean hasTextView(String key) {
        boolean flag = false;
        try {
            flag = textViews.containsKey(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();

            if (attachmentDir != null)//if attachment directory is specified further processing is needed for incomplete attachments
            {
                // iterate over a copy, entries are removed from the map inside the loop
                Set entries = new HashSet(statusMap.keySet());
                Iterator loop = entries.iterator();
                while (loop.hasNext()) {
                    String key = (String) loop.next();
                    // Each key has the form msgId~$~name, and the regex escapes ~ and $, so
                    // "m42~$~report.pdf" splits into ["m42", "report.pdf"] and index 1 is the file
                    // name; a key without the separator throws here, and the outer catch then ends
                    // the whole cleanup.
                    String[] arrParams = key.split("\\~\\$\\~");
                    // A download's file survives only if its key was cleared before the service is
                    // destroyed; a name with a directory part deletes nothing, but its key is
                    // still cleared.
                    if (isPlainFileName(arrParams[1])) {
                        File file = new File(attachmentDir, arrParams[1]);
                        if (file.exists()) {
                            file.delete();//delete specified file
                        }
                    }
                    clearStatus(key);
                }
            }

            // Drops every registered bar and text view so no view stays reachable from the static
            // maps after the service ends; the key sets are copied because the remove calls change
            // the maps during the loop.
            Set progressBarKeys = new HashSet(progressBars.keySet());
            Iterator progressBarKeyHandler = progressBarKeys.iterator();
            while (progressBarKeyHandler.hasNext()) {
                String key = (String) progressBarKeyHandler.next();
                removeProgressBar(key);
            }

            Set textViewKeys = new HashSet(textViews.keySet());
            Iterator textViewKeysHandler = textViewKeys.iterator();
            while (textViewKeysHandler.hasNext()) {
                String key = (String) textViewKeysHandler.next();
                removeTextView(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Declared outside the try so the outer catch can unregister the views for this key.
        String descriptorVal = null;
        try {
            String messageId = workIntent.getStringExtra("msgId");
            String inAttachmentName = workIntent.getStringExtra("nameOfAttachment");
            String mode = workIntent.getStringExtra("mode");
            attachmentDir = workIntent.getStringExtra("attachmentDir");

            ResultReceiver receiver = workIntent.getParcelableExtra("receiver");
            // A missing extra becomes the text "null" inside the key rather than causing a
            // failure.
            descriptorVal = messageId + "~$~" + inAttachmentName;

            if (hasStatus(descriptorVal))//if same key already exists return if already being executed previously
                return;

            // Marking the key before the mode check blocks duplicates from here on; when mode is
            // null, the method returns with the key left at "0".
            setStatus(descriptorVal, "0");

            if (mode == null)
                return;

            try {
                if (mode.equals("multiple")) {
                    Bundle extras = new Bundle();
                    // Fetches the attachment in 20 parts, passing the part index and the part
                    // count, and appends each part to the file; progress is (index+1)*5, so part 0
                    // reports 5 and part 19 reports 100.
                    for (int iterator = 0; iterator < 20; iterator++) {
                        byte[] buffer = new ServiceInterface().getAttachmentPart(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), messageId, inAttachmentName, iterator, 20);
                        // The name is checked again before each part is written; a rejected name
                        // throws at the first part, before anything is written.
                        File file = attachmentFile(attachmentDir, inAttachmentName);
                        FileOutputStream fos = new FileOutputStream(file.getPath(), true);//Append here
                        fos.write(buffer);
                        fos.flush();
                        fos.close();
                        extras.clear();
                        int prog = (iterator + 1) * 5;
                        setStatus(descriptorVal, String.valueOf(prog));
                        extras.putString("progress", getStatus(descriptorVal).toString());
                        extras.putString("key", descriptorVal);
                        // Every progress and error update uses result code 1310 and carries the
                        // key, so the receiver can match it to the views registered under that
                        // key.
                        receiver.send(1310, extras);
                    }
                } else {
                    // Single-request mode reports fixed steps: 10 before the fetch, 40 after it,
                    // 75 after writing and 100 once the stream is closed.
                    Bundle extras = new Bundle();
                    extras.clear();
                    setStatus(descriptorVal, "10");
                    extras.putString("progress", getStatus(descriptorVal).toString());
                    extras.putString("key", descriptorVal);
                    receiver.send(1310, extras);

                    byte[] buffer = new ServiceInterface().getAttachment(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), messageId, inAttachmentName);
                    extras.clear();
                    setStatus(descriptorVal, "40");
                    extras.putString("progress", getStatus(descriptorVal).toString());
                    extras.putString("key", descriptorVal);
                    receiver.send(1310, extras);

                    File file = attachmentFile(attachmentDir, inAttachmentName);
                    // Opened in append mode, so any bytes already in a file of the same name stay
                    // ahead of the new content.
                    FileOutputStream fos = new FileOutputStream(file.getPath(), true);
                    fos.write(buffer);

                    extras.clear();
                    setStatus(descriptorVal, "75");
                    extras.putString("progress", getStatus(descriptorVal).toString());
                    extras.putString("key", descriptorVal);
                    receiver.send(1310, extras);

                    fos.flush();
                    fos.close();

                    extras.clear();
                    setStatus(descriptorVal, "100");
                    extras.putString("progress", getStatus(descriptorVal).toString());
                    extras.putString("key", descriptorVal);
                    receiver.send(1310, extras);
                }

                // Both modes end at "100" when every step succeeds; any other stored value deletes
                // the file and sends an error bundle carrying the last progress value.
                if (getStatus(descriptorVal) != null && !getStatus(descriptorVal).equals("100")) {
                    File file = attachmentFile(attachmentDir, inAttachmentName);
                    file.delete();

                    Bundle extrasBundle = new Bundle();
                    extrasBundle.clear();
                    extrasBundle.putString("progress", getStatus(descriptorVal).toString());
                    extrasBundle.putString("error", "unsuccesfull");
                    extrasBundle.putString("key", descriptorVal);
                    receiver.send(1310, extrasBundle);
                }
            } catch (Exception ex) {
                // Any failure in the download lands here: the partial file is deleted only for a
                // plain file name, then an error bundle is sent; if the receiver is null, that
                // send throws and the inner catch prints it.
                Log.e("AttachmentDownloadService-onHandleIntent", ex.toString());
                try {
                    if (isPlainFileName(inAttachmentName)) {
                        File file = new File(attachmentDir, inAttachmentName);
                        if (file.exists())
                            file.delete();
                    }

                    Bundle extrasBundle = new Bundle();
                    extrasBundle.clear();
                    extrasBundle.putString("progress", getStatus(descriptorVal).toString());
                    extrasBundle.putString("error", "unsuccesfull");
                    extrasBundle.putString("key", descriptorVal);
                    receiver.send(1310, extrasBundle);
                } catch (Exception exInner) {
                    exInner.printStackTrace();
                }
            }
        } catch (Exception ex) {
            // Only the view registrations are removed here; the status entry for the key stays in
            // place.
            Log.e("AttachmentDownloadService-onHandleIntent-Outer", ex.toString());
            if (descriptorVal != null) {
                try {
                    removeProgressBar(descriptorVal);
                    removeTextView(descriptorVal);
                } catch (Exception exInner) {
                    exInner.printStackTrace();
                }
            }
        }
    }
}
