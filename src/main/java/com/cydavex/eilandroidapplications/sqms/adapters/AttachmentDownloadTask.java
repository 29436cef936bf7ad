/*
 * Starts an attachment download for one comment row: the constructor readies that row's progress
 * bar and resizes the comments list, then startDownload hands the file name, folder, query and a
 * result receiver to AttachmentDownloadService. The adapter's context must be a
 * QueryDetailsActivity, since both steps cast it; a failed cast is caught and then printed or
 * toasted.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.storage.AttachmentStorage;

class AttachmentDownloadTask {
    final CommentObjectCustomAdapter adapter;
    String fileName, folder;

    public AttachmentDownloadTask(CommentObjectCustomAdapter adapter, ProgressBar progressBar, String folder, String fileName) {
        this.adapter = adapter;
        // The progress bar is made visible before the list is resized, so the taller row is
        // counted; folder and fileName are assigned last, so any earlier exception leaves them
        // null.
        try {
            progressBar.setVisibility(View.VISIBLE);
            ListViewHelper.setListViewHeightBasedOnChildren(((QueryDetailsActivity) adapter.context).commentsList, ((QueryDetailsActivity) adapter.context).getWindowManager().getDefaultDisplay().getWidth());
            progressBar.setMax(100);
            progressBar.setProgress(0);
            this.folder = folder;
            this.fileName = fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The download runs in the service, and progress comes back through the DownloadReceiver on
     * a Handler bound to the calling thread's looper.
     */
    protected void startDownload() {
        try {
            AttachmentStorage storage = new AttachmentStorage(adapter.context);
            // A null directory means no storage was found, and no service is started.
            String attDir = storage.getAttachmentDir();
            if (attDir != null) {
                Intent attIntent = new Intent(adapter.context, AttachmentDownloadService.class);
                // new Handler() needs a Looper on the calling thread, so call this from a thread
                // that has one, such as the UI thread.
                attIntent.putExtra("receiver", new CommentObjectCustomAdapter.DownloadReceiver(adapter, new Handler()));
                attIntent.putExtra("query", ((QueryDetailsActivity) adapter.context).query);
                attIntent.putExtra("name", fileName);
                attIntent.putExtra("attachmentDir", attDir);
                attIntent.putExtra("folder", folder);
                ((QueryDetailsActivity) adapter.context).startService(attIntent);
            } else {
                Toast.makeText(adapter.context, "No Memory Card / Internal Memory found.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("CommentObjectCustomAdapter---AttachmentDownloadAsync--doInBackground", e.toString());
            Toast.makeText(adapter.context, "Error in downloading, Try again later...", Toast.LENGTH_SHORT).show();
        }
    }
}
