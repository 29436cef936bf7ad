/*
 * Holds one text value; writeToParcel writes it as a single string, printing any exception instead
 * of throwing it.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable breaking-news line shown in the top stories dialog.
 */
public class BreakingNewsObject implements Parcelable
{
	private String newsText;

	public BreakingNewsObject(String newsText)
	{
		this.newsText = newsText;
	}

	public String getNewsText()
	{
		return newsText;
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
			outParcel.writeString(this.newsText);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
