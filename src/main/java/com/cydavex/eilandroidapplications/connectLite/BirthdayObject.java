package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

public class BirthdayObject implements Parcelable{

	private String name;
	private String divisionLocation;
	private String empNo;
	/**
	 * Not written as an object; writeToParcel copies five of its string fields instead.
	 */
	private ConnectItem details;
	
	public String getEmpNo() {
		return empNo;
	}
	public void setDetails(ConnectItem details) {
		this.details = details;
	}
	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDivisionLocation() {
		return divisionLocation;
	}
	public void setDivisionLocation(String divisionLocation) {
		this.divisionLocation = divisionLocation;
	}
	public ConnectItem getDetails() {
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
			dest.writeString(divisionLocation);
			dest.writeString(empNo);
			// The five details strings follow the three own fields in a fixed sequence:
			// designation, department, email, intercom, mobile. With details null this call
			// throws, the exception is caught, and the parcel holds only the first three strings.
			dest.writeString(details.getDesignation());
			dest.writeString(details.getDepartment());
			dest.writeString(details.getEmail());
			dest.writeString(details.getIntercom());
			dest.writeString(details.getMobile());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
