package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the ContactObject parcel constructor, which reads a single string.
 */
class ContactObjectCreator implements Parcelable.Creator{
	public ContactObject createContactObject(Parcel in){
		return new ContactObject(in);
	}//public ContactObject createContactObject(Parcel in)
	
	/**
	 * Array creation for typed arrays of ContactObject during unparcelling.
	 */
	public ContactObject[] createContactObjectArray(int size){
		return new ContactObject[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createContactObject(source);		
	}//public Object createFromParcel(Parcel source) 

	@Override
	public Object[] newArray(int size) {
		return createContactObjectArray(size);
	}//public Object[] newArray
}//class ContactObjectCreator implements Parcelable.Creator
