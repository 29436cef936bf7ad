package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable director entry: name, designation and an integer sort order.
 */
public class DirectorObject implements Parcelable{

	private String name;
	private String designation;
	private int sortOrder;
	
	public String getName() {
		return name;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSortOrder() {
		return sortOrder;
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
			// sortOrder is written last as an int, after the two strings.
			dest.writeInt(sortOrder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
