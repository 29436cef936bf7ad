/*
 * Handles taps on attachment rows in the activity's expandable list. Each tap first copies the
 * tapped row's name text, status text and progress bar into fields on handler.activity. If the
 * file already exists in the CLR folder and the row says "Downloaded", the file opens in a viewer
 * app chosen by its MIME type. Otherwise, unless a download is already running, the row is marked
 * as downloading, its widgets are registered with AttachmentDownloadService, the folders are
 * created and an AttachmentDownloadTask is started for the activity.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.storage.AttachmentStorage;

import java.io.File;

class AttachmentClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * Gives access to the activity whose query, progressBar and attachment fields this listener
     * reads and overwrites on every tap.
     */
    final AttachmentMessageHandler handler;

    AttachmentClickListener(AttachmentMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onChildClick (ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            // Name and status are taken from the row's visible text, so the branches below depend
            // on the exact labels "Downloaded" and "Downloading....".
            handler.activity.attachmentName = ((TextView) v.findViewById (R.id.exlw_lw_eilMailLite_listitem_child_nameOfAttachments)).getText().toString();
            handler.activity.attachmentStatus = ((TextView) v.findViewById (R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments)).getText().toString();
            handler.activity.progressBar = ((ProgressBar) v.findViewById (R.id.progressBar_eilMail_lite_attachments));
            AttachmentStorage attachmentStorage = new AttachmentStorage (handler.activity);
            // The second "/"-separated part of the query number names the client folder; a value without a "/"
            // throws, and the outer catch then returns false.
            String srNo = handler.activity.query.getQueryNumber().split ("/")[1];
            // Both conditions must hold. If the file is on disk but the label shows something
            // else, such as a size, the tap goes to the download branch.
            if (attachmentStorage.fileExists (handler.activity.query.getJobNo(), srNo, "CLR", handler.activity.attachmentName) &&
                    handler.activity.attachmentStatus.equals ("Downloaded")) {
                //File is downloaded, open it
                final String rootPath = attachmentStorage.getAttachmentDir();
                String jobNo = handler.activity.query.getJobNo();
                // This path must match the folders built by createAttachmentDirs: root, then
                // jobNo, then srNo, then CLR.
                final String clrFolderPath = "/" + jobNo + "/" + srNo + "/CLR/";
                // The full path is root dir + "/jobNo/srNo/CLR/" + attachment name.
                File file = new File (rootPath + clrFolderPath, handler.activity.attachmentName);
                try {
                    MimeTypeMap map = MimeTypeMap.getSingleton();
                    Intent intent = new Intent (android.content.Intent.ACTION_VIEW);
                    // The extension is the text after the last dot, lower-cased. For example,
                    // "Report.PDF" gives "pdf". If there is no dot, lastIndexOf returns -1 and the
                    // whole name is used, so "README" gives "readme".
                    String ext = file.getName().substring (file.getName().lastIndexOf (".") + 1).toLowerCase();
                    // MimeTypeMap returns null for an extension it does not know, and the intent
                    // then carries a null type.
                    String type = map.getMimeTypeFromExtension (ext);
                    intent.setDataAndType (Uri.fromFile (file), type);
                    // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                    intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                    handler.activity.startActivity (intent);
                } catch (ActivityNotFoundException exp) {
                    Log.e ("QueryDetailsActivity--onChildClick-- intent", exp.toString());
                    // Only the case where no installed app handles the intent shows a message to
                    // the user.
                    Toast.makeText (handler.activity, "No compatible application to open selected file.", Toast.LENGTH_SHORT).show();
                } catch (Exception exp) {
                    // Any other failure while opening is logged only, and the tap still counts as
                    // handled.
                    Log.e ("QueryDetailsActivity--onChildClick-- intent", exp.toString());
                }
            } else if (!handler.activity.attachmentStatus.equals ("Downloading....")) {
                //File is not downloaded, download it
                //Set download status on UI
                TextView tv_sze_fileDownloadStatus = (TextView) v.findViewById (R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments);
                // Guards against a row layout without the status view. The possibly null view is
                // still registered below.
                if (tv_sze_fileDownloadStatus != null) {
                    tv_sze_fileDownloadStatus.setText ("Downloading....");
                }
                //Register progress bar and text for this attachment
                AttachmentDownloadService.setProgressBar (handler.activity.query.getQueryId() + "~$~" + handler.activity.attachmentName, handler.activity.progressBar);
                // Uses the same key as the progress bar registration, queryId + "~$~" + attachment
                // name, so the service can pair both widgets with this attachment.
                AttachmentDownloadService.setTextView (handler.activity.query.getQueryId() + "~$~" + handler.activity.attachmentName, tv_sze_fileDownloadStatus);
                //Create CLR folder
                attachmentStorage.createAttachmentDirs (handler.activity.query.getJobNo(), srNo, "CLR");
                //Initiate download
                AttachmentDownloadTask downloader = new AttachmentDownloadTask (handler.activity, handler.activity.progressBar);
                // Starts only after the CLR directories exist, so the downloaded file has a folder
                // to land in.
                downloader.downloadAttachment();
            }
            // Returns true, so the click counts as consumed, even when the status was
            // "Downloading...." and nothing happened. Repeated taps during a download are
            // therefore ignored.
            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            // Any exception, including a query number with no "/", reports the click as not
            // handled.
            return false;
        }
    }
}
