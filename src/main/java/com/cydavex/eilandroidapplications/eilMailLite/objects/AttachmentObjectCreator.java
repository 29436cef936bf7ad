/*
 * Rebuilds AttachmentObject instances from parcels for the Parcelable framework. The two interface
 * methods forward to typed helpers that either call the parcel constructor or allocate an array of
 * the requested size. A failure in either helper is logged and becomes a null result.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

class AttachmentObjectCreator implements Parcelable.Creator{
	public AttachmentObject createAttachmentObject(Parcel in){
		AttachmentObject returnValue = null;
		try{
			returnValue = new AttachmentObject(in);
		}
		catch(Exception e){
			Log.e("AttachmentObject-createFromParcel",e.toString());
		}
		return returnValue;
	}//public AttachmentObject createAttachmentObject(Parcel in)
	
	public AttachmentObject[] createAttachmentObjectArray(int size){
		AttachmentObject[] returnValue = null;
		try{
			// A negative size throws here, is caught, and gives null.
			returnValue = new AttachmentObject[size];
		}
		catch(Exception e){
			Log.e("AttachmentObject-createFromParcel",e.toString());
		}
		return returnValue;
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createAttachmentObject(source);
	}//public Object createFromParcel(Parcel source) 

	@Override
	public Object[] newArray(int size) {
		return createAttachmentObjectArray(size);
	}//public Object[] newArray
}//class AttachmentObjectCreator implements Parcelable.Creator
