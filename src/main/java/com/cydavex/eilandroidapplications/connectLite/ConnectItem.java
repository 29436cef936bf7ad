/*
 * A mutable holder for one employee's contact strings, filled through its setters after the
 * no-argument constructor and read back through its getters.
 */
package com.cydavex.eilandroidapplications.connectLite;

/**
 * An employee's contact details; every field stays null until its setter is called.
 */
public class ConnectItem {

	public ConnectItem() {
		
	}
	
	/**
	 * Values are stored exactly as given, with no checks or formatting, so empty or null strings
	 * pass through unchanged.
	 */
	private String designation;
	private String department;
	private String email;
	private String intercom;
	private String mobile;
	
	public String getDesignation() {
		return designation;
	}
	
	public void setDesignation(String designation) {
		this.designation = designation;
	}
	
	public String getDepartment() {
		return department;
	}
	
	public void setDepartment(String department) {
		this.department = department;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getIntercom() {
		return intercom;
	}
	
	public void setIntercom(String intercom) {
		this.intercom = intercom;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
