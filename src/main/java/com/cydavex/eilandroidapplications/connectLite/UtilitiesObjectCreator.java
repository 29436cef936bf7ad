/*
 * Implements Parcelable.Creator for UtilitiesObject: it rebuilds an object through its Parcel
 * constructor, and newArray delegates to newUtilitiesArray to allocate an array of the requested
 * size.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

class UtilitiesObjectCreator implements Parcelable.Creator<UtilitiesObject> {

	public UtilitiesObject createFromParcel(Parcel source) {
		return new UtilitiesObject(source);
	}

	public UtilitiesObject[] newUtilitiesArray(int size) {
		return new UtilitiesObject[size];
	}

	public UtilitiesObject[] newArray(int size) {
		return newUtilitiesArray(size);
	}
}
