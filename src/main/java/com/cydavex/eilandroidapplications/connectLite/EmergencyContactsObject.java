package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable contact: name, phone and three info strings taken from details.
 */
public class EmergencyContactsObject implements Parcelable{

	private String name;
	private String phone;
	private EmergencyContactInfo details;
	
	public String getName() {
		return name;
	}

	public void setDetails(EmergencyContactInfo details) {
		this.details = details;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public EmergencyContactInfo getDetails() {
		return details;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(name);
			dest.writeString(phone);
			// If details is null, the exception is caught and only name and phone end up in the
			// parcel.
			dest.writeString(details.getDesignation());
			dest.writeString(details.getCompany());
			dest.writeString(details.getMobileNumber());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
