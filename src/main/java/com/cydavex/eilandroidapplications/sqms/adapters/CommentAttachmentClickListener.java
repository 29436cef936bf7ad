/*
 * Opens or downloads a comment's attachment when its attachment area is clicked. The clicked view
 * must contain the name, size and progress-bar views. CommentObjectCustomAdapter stores a role
 * folder in the bar's tag, and the file path is built from it under job number and query folder. A
 * file already on disk whose size label reads "Downloaded" is opened in a viewer app. Otherwise,
 * unless the label reads "Downloading....", the bar and label are registered with
 * AttachmentDownloadService and an AttachmentDownloadTask is started.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.storage.AttachmentStorage;

import java.io.File;

class CommentAttachmentClickListener implements View.OnClickListener {
	final CommentObjectCustomAdapter adapter;
    
    CommentAttachmentClickListener(CommentObjectCustomAdapter adapter){
    	this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		try{		
			ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar_listitem_sq_querydetail_comments);
			String attachmentName = ((TextView)v.findViewById(R.id.txtvw_attchname_listitem_sq_querydetail_comments)).getText().toString();
        	String attachmentSize = ((TextView)v.findViewById(R.id.txtvw_attachsize_listitem_sq_querydetail_comments)).getText().toString();
        	
        	// Reads the role folder that getView stored as the bar's tag; the same string goes
        	// into the path that is checked, opened and created below.
        	String attachmentUserRole = progressBar.getTag().toString();
        	
        	AttachmentStorage attachStorage = new AttachmentStorage(adapter.context);
        	// The query folder is the second "/"-separated segment of the query number, so "A/B/C"
        	// gives "B"; a number without "/" throws and the click is only printed.
        	String folderName = ((QueryDetailsActivity)adapter.context).query.getQueryNumber().split("/")[1];
		    // Opening needs both the file on disk and the label "Downloaded"; a file whose label
		    // shows anything else falls through to the download branch.
		    if(attachStorage.fileExists(((QueryDetailsActivity)adapter.context).query.getJobNo(), folderName,attachmentUserRole,attachmentName) && attachmentSize.equals("Downloaded")){
				String attachmentsDirectory = attachStorage.getAttachmentDir();
				String jobNo = ((QueryDetailsActivity)adapter.context).query.getJobNo();
				File file = new File(attachmentsDirectory +"/"+jobNo+"/"+folderName+"/"+attachmentUserRole+"/",attachmentName);
				Intent intent;      
				try {
					MimeTypeMap map = MimeTypeMap.getSingleton();	                
		            intent = new Intent(Intent.ACTION_VIEW);                
		            // The MIME type is looked up from the text after the last dot, lowercased, so
		            // "Plan.PDF" looks up "pdf"; a name without a dot uses the whole name.
		            String mimeType = map.getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase());
		            
		            intent.setDataAndType(Uri.fromFile(file), mimeType);
		            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            ((QueryDetailsActivity)adapter.context).startActivity(intent);
		        }
		        catch (ActivityNotFoundException e) {
		        	Log.e("CommentObjectCustomAdapter--onChildClick-- intent", e.toString());
		        	Toast.makeText(adapter.context, "No compatible application to open selected file." , Toast.LENGTH_SHORT).show();
		        }
				catch (Exception ee) {
		        	Log.e("CommentObjectCustomAdapter--onChildClick-- intent", ee.toString());
		        }
			}else if(!attachmentSize.equals("Downloading....")) {
				TextView sizeTextView = ((TextView)v.findViewById(R.id.txtvw_attachsize_listitem_sq_querydetail_comments));
				if(sizeTextView !=null ){
					sizeTextView.setText("Downloading....");
				}
				// The key, query id plus "~$~" plus name, must match the one getView builds, so a
				// rebound row can take over this bar and label while the download runs.
				AttachmentDownloadService.setProgressBar(((QueryDetailsActivity)adapter.context).query.getQueryId()+"~$~"+attachmentName, progressBar);
				AttachmentDownloadService.setTextView(((QueryDetailsActivity)adapter.context).query.getQueryId()+"~$~"+attachmentName, sizeTextView);
				// The role folder path is created before the task starts.
				attachStorage.createAttachmentDirs(((QueryDetailsActivity)adapter.context).query.getJobNo() ,folderName,attachmentUserRole);
				new AttachmentDownloadTask(adapter, progressBar,attachmentUserRole,attachmentName).startDownload();
			}		    			        						
		}
		catch(Exception e){
			e.printStackTrace();
		}		
	}    	
}
