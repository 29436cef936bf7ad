package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

/**
 * Writes a count, then the "name-id" strings only when the list is non-null, then the name.
 */
public class InboxDetailAttachmentObject implements Parcelable{	
	private ArrayList attachments;
	String name;
	
	public InboxDetailAttachmentObject(){
		attachments = null;
		name = null;
	}
	
	public InboxDetailAttachmentObject(ArrayList AttachmentsParam,String nameParam){
		attachments = AttachmentsParam;
		name = nameParam;
	}
	
	public ArrayList getAttachments(){return attachments;}
	public String getName(){return name;}
	public int getCount(){
		int returnValue = 0;
		if(attachments != null){
			returnValue = attachments.size();
		}
		return returnValue;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {		
		try{
			if(attachments != null){
				dest.writeInt(attachments.size());
				dest.writeStringArray(
						AttachmentObject.toStringArrayFromObjects(attachments.toArray()));	
			}
			else{
				// A null list is written as count 0 with no string array following, so a reader
				// must check the count first.
				dest.writeInt(0);
			}			
			dest.writeString(name);
		}//try
		catch(Exception e){
			Log.e("InboxDetailAttachmentObject-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel

}//public class InboxDetailAttachmentObject
