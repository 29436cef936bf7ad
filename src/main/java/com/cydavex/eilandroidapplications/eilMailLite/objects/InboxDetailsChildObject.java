/*
 * Carries a block of text together with the contacts attached to it. It parcels the contacts as a
 * typed array through ContactObject's creator, followed by the text. The parcel constructor reads
 * in the same order, contacts first, and a failure on either side is logged rather than thrown.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class InboxDetailsChildObject implements Parcelable{	
	private ContactObject[] contacts;
	private String text;
	
	public InboxDetailsChildObject(){
		
	}
	
	public InboxDetailsChildObject(Parcel in){
		try{
			// createTypedArray allocates its array through the creator's newArray, which returns
			// ContactObject[], so the cast holds.
			contacts = (ContactObject[]) in.createTypedArray(ContactObject.CREATOR);
			text = in.readString();			
		}
		catch(Exception e){
			Log.e("InboxDetailsChildObject-InboxDetailsChildObject",e.toString());
		}
	}
	
	public InboxDetailsChildObject(ContactObject[] contactsParam,String textParam){
		contacts = contactsParam;
		text = textParam;
	}
	
	public ContactObject[] getContacts(){return contacts;}
	public String getText(){return text;}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{
			dest.writeTypedArray(contacts, flags);
			dest.writeString(text);
		}//try
		catch(Exception e){
			Log.e("InboxDetailsChildObject-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel

	public static final Parcelable.Creator CREATOR = 
			new InboxDetailsChildObjectCreator();
}//public class InboxDetailsChildObject
