/*
 * Records once, at construction, whether external storage is mounted read-write, read-only or not
 * at all. Only in the read-write case does it create the EIL/EilMailLite/Attachments folder chain
 * under the external storage root. Later queries check both flags before doing anything. They
 * build paths from the external storage root plus a folder path taken from the app's string
 * resources, so they answer false or null unless storage was read-write when the object was built.
 * The dir field is reused as scratch by both folder creation and the existence check.
 */
package com.cydavex.eilandroidapplications.eilMailLite.database;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import com.cydavex.eilandroidapplications.R;

import java.io.File;

//Function: Check external storage state and manage the attachment folder
public class LocalAttachmentStorage {
	Context context;
	File dir;;
	boolean readable = false;
	boolean writable = false;
	
	public LocalAttachmentStorage(Context contextParam){
		try{
			// The state is read only here and the flags are never refreshed, so a storage change
			// after construction is not seen by fileExists or getAttachmentDir.
			String extStorageState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			    writable = true;
			    readable = true;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
			    readable = true;
			    writable = false;
			} else {
			    writable = false;
			    readable = false;
			}

			// The stored context is what fileExists and getAttachmentDir use to look up the folder
			// path resource.
			context = contextParam;
			if(writable == true && readable == true){
				makeExternalDirs();
			}
		}
		catch(Exception e){
			Log.e("LocalInterfaceAttachment-LocalInterfaceAttachment",e.toString());
		}		
	}//public LocalAttachmentStorage
	
	//Create EIL attachment directories
	public void makeExternalDirs(){
		try{
			// Builds root/EIL, then root/EIL/EilMailLite, then root/EIL/EilMailLite/Attachments,
			// leaving dir pointing at the Attachments folder.
			dir = new File(Environment.getExternalStorageDirectory(),"EIL");			
			if(!dir.exists()){
				dir.mkdirs();
			}			
			dir = new File(Environment.getExternalStorageDirectory()+"/EIL","EilMailLite");
			if(!dir.exists()){
				dir.mkdirs();
			}
			dir = new File(Environment.getExternalStorageDirectory()+"/EIL/EilMailLite","Attachments");
			if(!dir.exists()){
				dir.mkdirs();
			}
		}
		catch(Exception e){
			Log.e("LocalInterfaceAttachment-makeExternalDir",e.toString());
		}
	}//public void makeExternalDirs

	public boolean fileExists(String fileNameParam){
		boolean returnValue = false;
		try{
			 if(readable == true && writable == true){
				 // The resource string is appended directly to the root path with no separator
				 // added, and the file name is then resolved inside that folder.
				 dir = new File(
						 	Environment.getExternalStorageDirectory()+
						 	context.getResources().getString(
						 			R.string.eilMailLite_attachmenFolderPath), 
						 			 fileNameParam);
				 if(dir.exists()){
					 returnValue = true;
				 }
			 }
		}
		catch(Resources.NotFoundException e){
			Log.e("LocalInterfaceAttachment-isExists",e.toString());
		}
		
		return returnValue;
	}//public boolean fileExists
	
	public String getAttachmentDir(){
		String returnValue = null;
		try{
			 if(readable == true && writable == true){
				 // Uses the same root-plus-resource concatenation as fileExists, and stays null
				 // unless storage was read-write at construction.
				 returnValue = 
						 	Environment.getExternalStorageDirectory()+
						 	context.getResources().getString(
						 			R.string.eilMailLite_attachmenFolderPath);
			 }
		}
		catch(Resources.NotFoundException e){
			Log.e("LocalInterfaceAttachment-getAttachmentDir",e.toString());
		}
		return returnValue;
	}
}
