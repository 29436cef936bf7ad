package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the InboxDetailsChildObject parcel constructor.
 */
class InboxDetailsChildObjectCreator implements Parcelable.Creator{
	public InboxDetailsChildObject createInboxDetailsChildObject(Parcel in){
		return new InboxDetailsChildObject(in);
	}//public InboxDetailsChildObject createInboxDetailsChildObject(Parcel in)
	
	/**
	 * Array creation for typed arrays of InboxDetailsChildObject during unparcelling.
	 */
	public InboxDetailsChildObject[] createInboxDetailsChildObjectArray(int size){
		return new InboxDetailsChildObject[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createInboxDetailsChildObject(source);		
	}//public Object createFromParcel(Parcel source) 

	@Override
	public Object[] newArray(int size) {
		return createInboxDetailsChildObjectArray(size);
	}//public Object[] newArray
}//class InboxDetailsChildObjectCreator implements Parcelable.Creator
