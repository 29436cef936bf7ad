package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of a server-defined utility list: a title and an HTML description shown in the
 * date line.
 */
public class DynamicUtilitiesListItemObject implements Parcelable
{
	private String title;
	private String date;

	public DynamicUtilitiesListItemObject(String title, String date)
	{
		this.title = title;
		this.date = date;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDate()
	{
		return date;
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
			outParcel.writeString(this.title);
			outParcel.writeString(this.date);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
