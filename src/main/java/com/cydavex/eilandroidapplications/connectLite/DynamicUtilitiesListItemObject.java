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
	private String description;

	public DynamicUtilitiesListItemObject(String title, String description)
	{
		this.title = title;
		this.description = description;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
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
			// The write order is title then description, and a reader must match it.
			outParcel.writeString(this.title);
			outParcel.writeString(this.description);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
