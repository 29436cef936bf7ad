/*
 * Fields are filled through setters and written to a parcel as four strings in the order date,
 * title, type, status, so a reader must use that order. Exceptions while writing are printed, not
 * thrown.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holiday: date, description, type ("CH" or "RH") and status, where "A" marks an active
 * holiday.
 */
public class HolidayObject implements Parcelable {

	private String date;
	private String title;
	private String type;
	private String status;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Stores into the title field that getTitle returns.
	 */
	public void setDescription(String description) {
		this.title = description;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public boolean isActive() {
		// Case-insensitive, so "a" also counts; a null status is inactive.
		return "A".equalsIgnoreCase(status);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(date);
			dest.writeString(title);
			dest.writeString(type);
			dest.writeString(status);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
