/*
 * Wraps a single address string and parcels it as one string. It offers two static helpers: one
 * joins an array of contacts into a single comma-space separated line, and the other wraps each
 * string of an address array. Both helpers return null for null or empty input.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class ContactObject implements Parcelable{
	private String address;
	
	public ContactObject(){
		
	}
	
	public ContactObject(Parcel in){
		try{
			address = in.readString();
			// Each address read from a parcel is written to the error log under the
			// "ContactObject" tag.
			Log.e("ContactObject", address);
		}
		catch(Exception e){
			Log.e("ContactObject-ContactObject",e.toString());
		}
	}
	
	public ContactObject(String addressParam){
		address = addressParam;
	}
	
	public static String joinAddresses(
	        ContactObject[] contactObjects){
	    String returnValue = null;
		try{
			// Example: contacts holding "a" and "b" join to "a, b"; a single contact gives just
			// its address with no separator.
			if(contactObjects != null && contactObjects.length > 0){
			    StringBuilder address = new StringBuilder();
	            address.append(contactObjects[0].getAddress());
			    for(int i = 1; i < contactObjects.length; i++){
			        address.append(", " + contactObjects[i].getAddress());
			    }
			    returnValue = address.toString();
			}//If
		}//Try
		catch(Exception e){
			// A null element throws inside the loop and is only logged; returnValue stays null
			// because it is assigned only after the loop completes.
			Log.e("ContactObject-toString", e.toString());
		}//Catch
		return returnValue;
	}//public static String joinAddresses
	
	public static ContactObject[] fromAddresses(String[] address){
		ContactObject[] returnValue = null;
		try{
			// Builds a one-to-one array; null strings become contacts with a null address.
			if(address != null && address.length > 0){
				returnValue = new ContactObject[address.length];
				for(int i = 0; i < address.length; i++){
					returnValue[i] = new ContactObject(address[i]);
				}
			}//if
		}//try
		catch(Exception e){
			Log.e("ContactObject-toContactObjectArray", e.toString());
			returnValue = null;
		}//catch
		return returnValue;
	}//public static ContactObject[] fromAddresses
	
	public String getAddress(){return address;}
	
	@Override
	public int describeContents() {
		return 0;
	}//public int describeContents

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{
			dest.writeString(address);
		}//try
		catch(Exception e){
			Log.e("ContactObject-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel

	public static final Parcelable.Creator CREATOR = 
			new ContactObjectCreator();
}//public class ContactObject
