/*
 * Holds a list of items and an array of labels. It parcels the labels as a count plus string
 * array, then the items as a generic array. Because items go through writeArray, each must be a
 * type the parcel can write. On read they are loaded with this class's class loader, which must be
 * able to find their classes.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class InboxDetailsObject implements Parcelable{	
	private ArrayList items = new ArrayList();
	private String[] labels;
	
	public InboxDetailsObject(){		
	}
	
	public InboxDetailsObject(Parcel in){
		try{
			// The count read here sizes the array, which readStringArray expects to match the
			// written length.
			labels = new String[in.readInt()];
			in.readStringArray(labels);
			// Arrays.asList gives a fixed-size view, so it is copied into a new ArrayList to allow
			// later adds and removes.
			items = new ArrayList(Arrays.asList(in.readArray(InboxDetailsObject.class.getClassLoader())));
		}
		catch(Exception e){
			Log.e("InboxDetailsObject-InboxDetailsObject",e.toString());
		}
	}
	
	public InboxDetailsObject(ArrayList itemsParam,String[] labelsParam){
		items = itemsParam;
		labels = labelsParam;
	}	
	
	public ArrayList getItems(){return items;}
	public String[] getLabels(){return labels;}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{
			dest.writeInt(labels.length);
			dest.writeStringArray(labels);
			dest.writeArray(items.toArray());
		}//try
		catch(Exception e){
			Log.e("InboxDetailsObject-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel	

	public static final Parcelable.Creator<InboxDetailsObject> CREATOR =
			new Parcelable.Creator<InboxDetailsObject>(){
		public InboxDetailsObject createFromParcel(Parcel in){
			return new InboxDetailsObject(in);
		}
		public InboxDetailsObject[] newArray(int size){
			return new InboxDetailsObject[size];
		}
	};
}//public class InboxDetailsObject
