package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable contact: name, purpose and three info strings taken from details.
 */
public class EmergencyContactsObject implements Parcelable{

	private String name;
	private String purpose;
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
	public String getPurpose() {
		return purpose;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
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
			dest.writeString(purpose);
			// If details is null, the exception is caught and only name and purpose end up in the
			// parcel.
			dest.writeString(details.getDesignation());
			dest.writeString(details.getIntercom());
			dest.writeString(details.getMobileNumber());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
