/*
 * Holds a store's name, category and address and flattens them into an Android Parcel, so store
 * lists can travel in Bundles and Intents. CREATOR rebuilds an instance through the Parcel
 * constructor.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Store entry passed in parcels. Fields are written in the order name, category, address; any
 * reader must read them back in that same order.
 */
public class SodexoStoreObject implements Parcelable
{
	private String storeName;
	private String category;
	private String address;
	
	/**
	 * Empty instance to be filled through the setters; every field starts null.
	 */
	public SodexoStoreObject()
	{
	}
	
	SodexoStoreObject(Parcel in)
	{
		storeName = in.readString();
		category = in.readString();
		address = in.readString();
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
	
	public String getCategory()
	{
		return category;
	}
	
	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getAddress()
	{
		return address;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}

	@Override
	public int describeContents()
	{		
		// 0 means the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags)
	{
		try
		{
			// A null field is written as a null string and read back as null by the Parcel
			// constructor.
			outParcel.writeString(this.storeName);
			outParcel.writeString(this.category);
			outParcel.writeString(this.address);
		}
		catch (Exception exception)
		{
			// Any exception is printed, and the parcel keeps only the strings written before it.
			exception.printStackTrace();
		}
	}
}
