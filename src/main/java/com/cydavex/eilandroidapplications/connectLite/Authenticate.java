/*
 * Carries a user's sign-in state between Android components as a Parcelable. writeToParcel
 * flattens the four fields, and CREATOR rebuilds an instance through the package-private Parcel
 * constructor, which reads them back in the same sequence. The setters and getters are plain field
 * access.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable value holding the sign-in name, the server's message, the notification time and the
 * logged-in flag.
 */
public class Authenticate implements Parcelable{

	private String userName;
	private String message;
	private int notificationTime;
	private boolean loggedIn;
	
	public Authenticate() {
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	Authenticate(Parcel in) {
		userName = in.readString();
		message = in.readString();
		notificationTime = in.readInt();
		// createBooleanArray reads back the one-element array that writeToParcel writes; element
		// zero holds the flag.
		loggedIn = in.createBooleanArray()[0];
	}
	
	/**
	 * Required by the Parcelable contract for unmarshalling; createFromParcel delegates to the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<Authenticate> CREATOR = new Parcelable.Creator<Authenticate>() {
		public Authenticate createFromParcel(Parcel source) {
			return new Authenticate(source);
		}
		
		public Authenticate[] newArray(int size) {
			return new Authenticate[size];
		}
	};
	
	public int getNotificationTime() {
		return notificationTime;
	}

	public void setNotificationTime(int notificationTime) {
		this.notificationTime = notificationTime;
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
	public void setMessage(String message){
		this.message = message;
	}
	public boolean isLoggedIn(){
		return loggedIn;
	}
	public String getMessage(){
		return message;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			dest.writeString(userName);
			dest.writeString(message);
			dest.writeInt(notificationTime);
			// Wrapped in a one-element array because that is the form the constructor reads back
			// with createBooleanArray.
			dest.writeBooleanArray(new boolean[] { loggedIn });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
