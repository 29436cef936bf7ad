package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Store entry passed in parcels. Fields are written in the order name, address, phone; any reader
 * must read them back in that same order.
 */
public class SodexoStoreObject implements Parcelable
{
	private String storeName;
	private String storeAddress;
	private String storePhone;
	
	public SodexoStoreObject()
	{
	}
	
	SodexoStoreObject(Parcel in)
	{
		storeName = in.readString();
		storeAddress = in.readString();
		storePhone = in.readString();
	}
	
	public static final Parcelable.Creator<SodexoStoreObject> CREATOR = new Parcelable.Creator<SodexoStoreObject>()
	{
		public SodexoStoreObject createFromParcel(Parcel in)
		{
			return new SodexoStoreObject(in);
		}
		
		public SodexoStoreObject[] newArray(int size)
		{
			return new SodexoStoreObject[size];
		}
	};
	
	public String getStoreName()
	{
		return storeName;
	}
	
	public void setStoreName(String storeName)
	{
		this.storeName = storeName;
	}
	
	public String getStoreAddress()
	{
		return storeAddress;
	}
	
	public void setStoreAddress(String storeAddress)
	{
		this.storeAddress = storeAddress;
	}

	public String getStorePhone()
	{
		return storePhone;
	}
	
	public void setStorePhone(String storePhone)
	{
		this.storePhone = storePhone;
	}

	@Override
	public int describeContents()
	{		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags)
	{
		try
		{
			outParcel.writeString(this.storeName);
			outParcel.writeString(this.storeAddress);
			outParcel.writeString(this.storePhone);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
