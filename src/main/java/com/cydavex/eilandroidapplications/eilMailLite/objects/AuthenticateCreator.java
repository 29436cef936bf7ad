package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delegates to the Authenticate parcel constructor, which logs read errors itself.
 */
class AuthenticateCreator implements Parcelable.Creator{
	public Authenticate createAuthenticate(Parcel in){
		return new Authenticate(in);
	}//public Authenticate createAuthenticate(Parcel in)
	
	/**
	 * Array creation for typed arrays of Authenticate during unparcelling.
	 */
	public Authenticate[] createAuthenticateArray(int size){
		return new Authenticate[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createAuthenticate(source);
	}//public Object createFromParcel(Parcel source) 

	@Override
	public Object[] newArray(int size) {
		return createAuthenticateArray(size);
	}//public Object[] newArray
}//class AuthenticateCreator implements Parcelable.Creator
