package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcel layout is a one-element boolean array, then the message id count, then the message ids;
 * both sides must agree.
 */
public class Authenticate implements Parcelable{
	boolean enabled = false;
	String messageIds[] = null;
		
	public Authenticate(){
		
	}
	
	public Authenticate(Parcel in){
		try{
			boolean[] isEnable = new boolean[1];
			in.readBooleanArray(isEnable);
			enabled = isEnable[0];
			
			// The count is written just before the array so the reader can size it before
			// readStringArray fills it.
			messageIds = new String[in.readInt()];
			in.readStringArray(messageIds);
		}
		catch(Exception e){
			Log.e("Authenticate-Authenticate",e.toString());
		}
	}
	
	public Authenticate(boolean enabledParam,String messageIdsParam[]){
		enabled = enabledParam;
		messageIds = messageIdsParam;
	}
	
	public void setEnabled(boolean enabledParam){enabled = enabledParam;}
	public void setMessageIds(String messageIdsParam[]){messageIds = messageIdsParam;}
	public String[] getMessageIds(){return messageIds;}
	public boolean isEnabled(){return enabled;}
	
	@Override
	public int describeContents() {
		return 0;
	}//public int describeContents

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try{
			boolean[] isEnable = new boolean[1];
			isEnable[0] = enabled;
			dest.writeBooleanArray(isEnable);			
			
			// A null messageIds array throws here and is only logged, leaving the parcel partly
			// written.
			dest.writeInt(messageIds.length);
			dest.writeStringArray(messageIds);
		}//try
		catch(Exception e){
			Log.e("Authenticate-writeToParcel",e.toString());
		}//catch
	}//public void writeToParcel

	public static final Parcelable.Creator CREATOR = 
			new AuthenticateCreator();
}//public class Authenticate
