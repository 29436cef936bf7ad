/*
 * Holds a location code and its description as a Parcelable, with a static helper that turns a
 * list of these objects into the list of their descriptions.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable location: its code and its description.
 */
public class LocationObject implements Parcelable {
	private String code;
	private String location;
	
	/**
	 * Returns the descriptions in input order; for example, two objects give a two-element list. A
	 * null or empty input, or any element that is not a LocationObject, makes it return null.
	 */
	public static ArrayList extractLocations(List objects){
		try{
			if(objects!=null && objects.size()>0){
				ArrayList<String> locations = new ArrayList<String>();
				for(LocationObject obj : (List<LocationObject>)objects){
					locations.add(obj.getLocation());
				}
				return locations;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(code);
			dest.writeString(location);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
