/*
 * Holds one comment as a Parcelable, together with its author's name, designation, department,
 * location and email and the commentedOn value. All seven fields are strings with plain getters
 * and setters, and writeToParcel flattens them.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentsObject implements Parcelable{

	private String empName;
	private String designation;
	private String department;
	private String location;
	private String email;
	private String comment;
	private String commentedOn;
	
	
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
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
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	/**
	 * Returns 0 because writeToParcel writes no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getCommentedOn() {
		return commentedOn;
	}
	public void setCommentedOn(String commentedOn) {
		this.commentedOn = commentedOn;
	}
	/**
	 * The try/catch logs any exception and returns normally, leaving the parcel with whatever was
	 * written before the failure.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
				// Fields are written in the order empName, designation, department, location, email, comment,
				// commentedOn, and a reader has to use the same order.
				try {
					// writeString accepts null, so unset fields are written as nulls and the field
					// sequence stays intact.
					dest.writeString(this.empName);
					dest.writeString(this.designation);
					dest.writeString(department);
					dest.writeString(location);
					dest.writeString(this.email);
					dest.writeString(this.comment);
					dest.writeString(commentedOn);
				} catch (Exception e) {
					e.printStackTrace();
				}

	}

}
