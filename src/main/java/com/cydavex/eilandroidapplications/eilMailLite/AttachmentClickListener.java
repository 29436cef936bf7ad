/*
 * Opens a tapped attachment in an installed app that handles its file type. The clicked row's
 * AttachmentObject supplies a file name. That name is joined to one of two attachment directories,
 * chosen by the activity's isConnectLite flag. The resulting file is sent out as an ACTION_VIEW
 * intent, with a MIME type looked up from its extension.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.database.LocalAttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.AttachmentObjectCustomAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;

import java.io.File;

class AttachmentClickListener implements AdapterView.OnItemClickListener{
	final AttachmentsActivity attachmentsActivity;
	AttachmentClickListener(AttachmentsActivity activity) {
		this.attachmentsActivity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		try{
		// The position arg2 indexes the adapter; a failed cast or a bad index falls to the outer
		// catch, which only prints a stack trace.
		AttachmentObject attachmentsObject =(AttachmentObject)((AttachmentObjectCustomAdapter)attachmentsActivity.listView.getAdapter()).getItem(arg2);
		
		File contentFile = null; 
		// When isConnectLite is false the name is resolved against LocalAttachmentStorage,
		// otherwise against AttachmentStorage; only the name is joined, and whether the file
		// exists is not checked.
		if(!attachmentsActivity.isConnectLite){
			LocalAttachmentStorage storage = new LocalAttachmentStorage(attachmentsActivity);
			contentFile = new File(storage.getAttachmentDir(), attachmentsObject.getFileName());
		}else{
			if(attachmentsActivity.isConnectLite){
				AttachmentStorage aStorage = new AttachmentStorage(attachmentsActivity);
				contentFile = new File(aStorage.getAttachmentDir(), attachmentsObject.getFileName());
			}
		}
		
		// open the file with an app registered for its extension
		try{
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			Intent i = new Intent(Intent.ACTION_VIEW);
			// This takes the text after the last dot and lowercases it, so "Report.PDF" gives
			// "pdf"; with no dot, lastIndexOf returns -1 and the whole name is used.
			String ext = contentFile.getName().substring(contentFile.getName().lastIndexOf('.')+1).toLowerCase();
			// An extension with no mapping yields a null type, which is passed to the intent as
			// is.
			String type = mime.getMimeTypeFromExtension(ext);
			i.setDataAndType(Uri.fromFile(contentFile), type);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			attachmentsActivity.startActivity(i);
		}catch (ActivityNotFoundException e ){
			// Only a missing handler app produces a toast the user sees; any other failure here is
			// just logged.
			Log.e("AttachmentsActivity--onChildClick-- intent", e.toString()); 
			Toast.makeText(attachmentsActivity, "No compatible application to open selected file.", Toast.LENGTH_SHORT).show();
		}
		catch(Exception ex){
			Log.e("AttachmentsActivity--onChildClick-- intent", ex.toString());
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
