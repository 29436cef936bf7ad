/*
 * Plain holder for one emergency contact's designation, intercom and mobile number, read by the
 * expandable adapter to fill the single child row under each contact.
 */
package com.cydavex.eilandroidapplications.connectLite;

public class EmergencyContactInfo {
	
	private String designation;
	
	private String intercom;
	
	private String mobileNumber;

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getIntercom() {
		return intercom;
	}

	public void setIntercom(String intercom) {
		this.intercom = intercom;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
