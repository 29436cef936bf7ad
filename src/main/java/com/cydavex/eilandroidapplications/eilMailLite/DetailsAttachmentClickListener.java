/*
 * Opens a tapped attachment if it is saved, or starts downloading it otherwise. The row's name
 * text, status text and progress bar are copied into fields of InboxDetailsActivity, and the
 * status text picks the branch. A row reading "Downloaded" whose file exists locally is opened
 * through an ACTION_VIEW intent. Any other status except "Downloading...." starts a download, and
 * a row already downloading is left alone.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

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
import com.cydavex.eilandroidapplications.eilMailLite.database.LocalAttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.services.AttachmentDownloadService;

import java.io.File;

/**
 * Handles the Attachments Click event.
 *
 **/
class DetailsAttachmentClickListener implements ExpandableListView.OnChildClickListener
{
    final InboxDetailsActivity activity;

    /**
     * Attachment Click event listener
     *
     * @param activity1 activity
     *
     */
    DetailsAttachmentClickListener(InboxDetailsActivity activity1)
    {
        super();
        activity=activity1;
    }

    /**
     * When attachments label is clicked
     */
    // opens a downloaded attachment, otherwise starts downloading it
    @Override
    public boolean onChildClick(ExpandableListView exlw_detailsList, View child, int groupPosition,
            int childPosition, long id)
    {
        boolean clicked;
        try
        {
            //retrieves the details of the attachment file clicked
            activity.selectedLabel=((TextView) child.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_nameOfAttachments)).getText()
                    .toString();
            activity.sizeLabel=((TextView) child.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments)).getText()
                    .toString();

            // Kept on the activity with the two labels, so all three stay set after this call
            // returns.
            activity.progressBar=(ProgressBar) child.findViewById(R.id.progressBar_eilMail_lite_attachments);

            //local attachment storage...to get directory and check if given file exists
            LocalAttachmentStorage localAttachmentStorage=new LocalAttachmentStorage(activity);

            // Both checks must pass. A file on disk whose row still shows a size, or a
            // "Downloaded" row whose file is gone, falls to the download branch.
            if(localAttachmentStorage.fileExists(activity.selectedLabel)&&activity.sizeLabel.equals("Downloaded"))
            {
                File SD=new File(localAttachmentStorage.getAttachmentDir(), activity.selectedLabel);
                try
                {
                    MimeTypeMap mime=MimeTypeMap.getSingleton();
                    Intent newIntent=new Intent(Intent.ACTION_VIEW);
                    // Takes the text after the last dot and lowercases it, e.g. "Report.PDF" gives
                    // "pdf". A name with no dot gives lastIndexOf -1, so the whole name is used.
                    String extension=SD.getName().substring(SD.getName().lastIndexOf('.')+1).toLowerCase();
                    // getMimeTypeFromExtension returns null for an unknown extension, and the
                    // intent then carries no type.
                    String type=mime.getMimeTypeFromExtension(extension);
                    newIntent.setDataAndType(Uri.fromFile(SD), type);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    activity.startActivity(newIntent);
                }
                catch(ActivityNotFoundException e)
                {
                    Log.e("InboxDetailsActivity--onChildClick-- intent", e.toString());
                    // No installed app handles this file, so the user is told rather than the tap
                    // doing nothing.
                    Toast.makeText(activity, "No compatible application to open selected file.", Toast.LENGTH_SHORT).show();
                }
                catch(Exception e)
                {
                    Log.e("InboxDetailsActivity--onChildClick-- intent", e.toString());
                }
            }
            else if(!activity.sizeLabel.equals("Downloading...."))
            {
                //code for downloading the file
                TextView downloadStatus=(TextView) child.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments);

                if(downloadStatus!=null)
                {
                    // Once this text is set, a second tap during the download matches neither
                    // branch.
                    downloadStatus.setText("Downloading....");
                }

                // The progress bar and status text are registered with the service under messageId
                // + "~$~" + file name, e.g. "42~$~a.pdf", before the download is started.
                AttachmentDownloadService.setProgressBar(activity.messageId+"~$~"+activity.selectedLabel, activity.progressBar);
                AttachmentDownloadService.setTextView(activity.messageId+"~$~"+activity.selectedLabel, downloadStatus);

                final AttachmentDownloader attachmentDownloader=new AttachmentDownloader(activity, activity.progressBar);
                attachmentDownloader.downloadAttachment();
            }
            // True tells the list the tap was handled in either branch, and also for a row that is
            // still downloading.
            clicked=true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any exception above, such as a row missing one of the looked-up views, reports the
            // tap as not handled.
            clicked=false;
        }
        return clicked;
    }
}
