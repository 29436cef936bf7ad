/*
 * Fetches the messages whose ids UI code queues in a static pending map, one request per id, and
 * sends each resulting InboxObject to the ResultReceiver passed in the intent. The adapter, the
 * total TextView and the ImageView are static registrations made before the service starts.
 * onHandleIntent does nothing while no adapter is registered or nothing is pending. onDestroy
 * drops every registration and clears the queue, so callers must register and queue again before
 * the next start.
 */
package com.cydavex.eilandroidapplications.eilMailLite.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * InboxRefreshService Class extends from Android IntentService class. Methods include => onHandleIntent (override) , on Destroy (override)
 */
public class InboxRefreshService extends IntentService {
    /*
     * Filed Description: pending mail ids: map that contains pending mail messages that need downloading; synchronized,
     * as the UI thread adds ids while the service's worker thread removes them
     */
    private static final Map pendingIds = Collections.synchronizedMap(new HashMap());

    /**
     * Before working, onHandleIntent only tests this for null.
     */
    private static InboxAdapter inboxSource = null;

    /*
     * Filed Description: Total View: registered Text View
     */
    private static TextView totalView = null;

    /*
     * Filed Description: imageView : registered ImageView
     */
    private static ImageView imageView = null;

    public InboxRefreshService() {
        super("InboxRefreshService");
    }

    /**
     * Returns -1 only when the size lookup throws; the refresh loop treats that like an empty
     * queue.
     */
    public static int pendingCount() {
        int obtainedVal = -1;
        try {
            obtainedVal = pendingIds.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return obtainedVal;
    }

    public static void setImageView(ImageView view) {
        imageView = view;
    }

    public static void setTotalView(TextView view) {
        totalView = view;
    }

    public static void setInboxSource(InboxAdapter adapterObj) {
        inboxSource = adapterObj;
    }

    public static void removePending(String key) {
        try {
            if (pendingIds.containsKey(key)) {
                pendingIds.remove(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keyed by message id, so queuing the same id twice keeps a single entry holding the latest
     * value.
     */
    public static void addPending(String pMsgId, String id) {
        try {
            if (pendingIds.containsKey(pMsgId)) {
                pendingIds.remove(pMsgId);
            }
            pendingIds.put(pMsgId, id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false when the check throws, which lets onHandleIntent go on to the adapter check
     * and the loop.
     */
    public static boolean isPendingEmpty() {
        try {
            return pendingIds.isEmpty();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public static InboxAdapter getInboxSource() {
        return inboxSource;
    }

    public static TextView getTotalView() {
        return totalView;
    }

    public static ImageView getImageView() {
        return imageView;
    }

    public static boolean hasInboxSource() {
        return inboxSource != null;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            if (inboxSource != null) {
                inboxSource = null;
            }

            if (totalView != null) {
                totalView = null;
            }

            if (imageView != null) {
                imageView = null;
            }

            if (!pendingIds.isEmpty()) {
                pendingIds.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        ResultReceiver receiver = null;
        try {
            receiver = workIntent.getParcelableExtra("receiver");
            Bundle extras = new Bundle();
            if (isPendingEmpty()) {
                return;
            }

            if (!hasInboxSource()) {
                return;
            }

            // total is fixed before the loop, and curr is total minus what remains: with 3
            // pending, the first message sends curr 1 of total 3. Ids queued while the loop runs
            // are fetched as well, and because they raise the remaining count, they lower curr.
            int total = pendingCount();
            while (pendingCount() > 0) {
                // Takes whichever id the HashMap lists first, so messages are not fetched in the
                // order they were queued; toArray on the synchronized key set copies the keys
                // under the map's lock.
                String messageId = pendingIds.keySet().toArray()[0].toString();
                InboxObject source = new ServiceInterface().getInboxMessages(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), messageId).get(0);
                // The id is removed only after its fetch returns, so an id whose fetch throws
                // stays queued.
                removePending(messageId);
                extras.clear();
                extras.putParcelable("obj", source);
                extras.putString("total", String.valueOf(total));
                extras.putString("curr", String.valueOf(total - pendingCount()));
                // Each message goes out with result code 1410 and the keys obj, total and curr.
                receiver.send(1410, extras);
            }
        } catch (Exception ex) {
            // Any failure ends the loop, leaves the remaining ids pending, and sends a bundle
            // whose error key is "true" under the same result code.
            Log.e("InboxRefreshService-onHandleIntent", ex.toString());
            if (receiver != null) {
                try {
                    Bundle extras = new Bundle();
                    extras.putString("error", "true");
                    receiver.send(1410, extras);
                } catch (Exception exInner) {
                    exInner.printStackTrace();
                }
            }
        }
    }
}
