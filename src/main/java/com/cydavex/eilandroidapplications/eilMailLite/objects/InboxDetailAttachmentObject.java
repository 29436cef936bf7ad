/*
 * Pairs a raw list of AttachmentObject entries with a name. It parcels them by turning the list
 * into "name-size" strings through AttachmentObject's helpers and rebuilds the list from those
 * strings on read. A null list and an empty one both travel as count zero and come back as a null
 * list, so getCount treats null as empty. Extra values on the attachments are not carried.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writes a count, then the "name-size" strings only when the list is non-null, then the name.
 */
public class InboxDetailAttachmentObject implements Parcelable{	
	private ArrayList attachments;
	String name;
	
	public InboxDetailAttachmentObject(){
		attachments = null;
		name = null;
	}
	
	public InboxDetailAttachmentObject(Parcel in){
		try{
			int attachmentCount = in.readInt();
			// With a zero count only the name follows, leaving attachments null as in the
			// no-argument constructor.
			if(attachmentCount > 0){
				String[] attachmentsArray = new String[attachmentCount];
				in.readStringArray(attachmentsArray);
				// If fromStringArray fails it returns null, Arrays.asList then throws, and the
				// catch leaves both attachments and name unset.
				attachments = new ArrayList(Arrays.asList(AttachmentObject.fromStringArray(attachmentsArray)));
			}
			name = in.readString();
		}
		catch(Exception e){
			Log.e("InboxDetailAttachmentObject-InboxDetailAttachmentObject",e.toString());
		}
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
				// The reader uses this count to size its array before readStringArray.
				dest.writeInt(attachments.size());
				dest.writeStringArray(
						AttachmentObject.toStringArrayFromObjects(attachments.toArray()));	
			}
			else{
				dest.writeInt(0);
			}			
			dest.writeString(name);
		}//try
		catch(Exception e){
			Log.e("InboxDetailAttachmentObject-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel

	/**
	 * Typed creator, so results from createFromParcel need no cast.
	 */
	public static final Parcelable.Creator<InboxDetailAttachmentObject> CREATOR =
			new Parcelable.Creator<InboxDetailAttachmentObject>(){
		public InboxDetailAttachmentObject createFromParcel(Parcel in){
			return new InboxDetailAttachmentObject(in);
		}
		public InboxDetailAttachmentObject[] newArray(int size){
			return new InboxDetailAttachmentObject[size];
		}
	};
}//public class InboxDetailAttachmentObject
