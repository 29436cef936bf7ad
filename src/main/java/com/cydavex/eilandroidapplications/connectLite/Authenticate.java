package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable value holding the sign-in name, password, status code and logged-in flag.
 */
public class Authenticate implements Parcelable{

	private String userName;
	private String password;
	private int status;
	private boolean loggedIn;
	
	public Authenticate() {
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	Authenticate(Parcel in) {
		userName = in.readString();
		password = in.readString();
		status = in.readInt();
		loggedIn = in.createBooleanArray()[0];
	}
	
	public static final Parcelable.Creator<Authenticate> CREATOR = new Parcelable.Creator<Authenticate>() {
		public Authenticate createFromParcel(Parcel source) {
			return new Authenticate(source);
		}
		
		public Authenticate[] newArray(int size) {
			return new Authenticate[size];
		}
	};
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserName(String userName){
		this.userName = userName;
	}
	public void setLoggedIn(boolean loggedIn){
		this.loggedIn = loggedIn;
	}
	public String getUserName(){
		return userName;
	}
	public void setPassword(String password){
		this.password = password;
	}
	public boolean isLoggedIn(){
		return loggedIn;
	}
	public String getPassword(){
		return password;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(userName);
			dest.writeString(password);
			dest.writeInt(status);
			// The flag is written as a one-element boolean array, so a reader must read it back as
			// an array of length one after the two strings and the int.
			dest.writeBooleanArray(new boolean[] { loggedIn });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
