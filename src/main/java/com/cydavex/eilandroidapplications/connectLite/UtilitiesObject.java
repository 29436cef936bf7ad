/*
 * Parcelable utility entry. It is flattened as name, type, data length (-1 for no data), the
 * bytes, then subType as a one-element boolean array. The Parcel constructor reads in that same
 * order, and CREATOR comes from UtilitiesObjectCreator.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable utility entry holding a name, an optional byte payload, a type code and a sub-type
 * flag.
 */
public class UtilitiesObject implements Parcelable
{
	private String name;
	private byte[] data = null;
	private int type;
	private boolean subType;
	
	/**
	 * Leaves subType at false and data at null.
	 */
	UtilitiesObject(String name, int type)
	{
		this.name = name;
		this.type = type;
		data = null;
	}
	
	/**
	 * The byte array is stored as passed in, and getData returns that same reference.
	 */
	public UtilitiesObject(String name, byte[] data, int type, boolean subType)
	{
		this.name = name;
		this.data = data;
		this.type = type;
		this.subType = subType;
	}
	
	public boolean getSubType()
	{
		return subType;
	}

	public byte[] getData()
	{
		return data;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getType()
	{
		return type;
	}
	
	public UtilitiesObject(Parcel in)
	{
		try
		{
			name = in.readString();
			type = in.readInt();
			// The explicit length lets the reader size data before readByteArray fills it; -1
			// leaves data null.
			int length = in.readInt();
			if (length != -1)
			{
				data = new byte[length];
				in.readByteArray(data);
			}
			
			// subType travels as a one-element boolean array, so an array of length 1 is needed to
			// read it back.
			boolean[] value = new boolean[1];
			in.readBooleanArray(value);
			subType = value[0];
			
		}
		catch (Exception exception)
		{
			// On a read failure, fields read so far stay set and the rest keep their defaults.
			exception.printStackTrace();
		}
	}

	public static final Parcelable.Creator CREATOR = new UtilitiesObjectCreator();
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try
		{	
			dest.writeString(name);
			dest.writeInt(type);
			// A length of -1 marks missing data
			if (data != null)
			{
				dest.writeInt(data.length);
				dest.writeByteArray(data);
			}
			else
				dest.writeInt(-1);
			
			dest.writeBooleanArray(new boolean[]{subType});
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
