package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable director entry: name, designation and the drawable resource id of its picture.
 */
public class DirectorObject implements Parcelable{

	private String name;
	private String designation;
	private int imageResource;
	
	public String getName() {
		return name;
	}
	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getImageResource() {
		return imageResource;
	}
	public void setDesignation(String designation) {
		this.designation = designation;
	}
	public String getDesignation() {
		return designation;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(name);
			dest.writeString(designation);
			// imageResource is written last as an int, after the two strings.
			dest.writeInt(imageResource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
