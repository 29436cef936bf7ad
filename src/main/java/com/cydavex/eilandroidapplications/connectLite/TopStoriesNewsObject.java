package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News entry passed in parcels. writeToParcel writes title, date, link, imageUrl, description,
 * author in that order, which differs from the getter order in this file; any reader must follow
 * the write order.
 */
public class TopStoriesNewsObject implements Parcelable
{
	private String title;
	private String date;
	private String link;
	private String imageUrl;
	private String description;
	private String author;
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getDate()
	{
		return date;
	}
	
	public void setDate(String date)
	{
		this.date = date;
	}
	
	public String getImageUrl()
	{
		return imageUrl;
	}
	
	public void setImageUrl(String imageURL)
	{
		this.imageUrl = imageURL;
	}
	
	public String getAuthor()
	{
		return author;
	}
	
	public void setAuthor(String author)
	{
		this.author = author;
	}

	@Override
	public int describeContents()
	{		
		return 0;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags)
	{		
		try
		{
			outParcel.writeString(this.title);
			outParcel.writeString(this.date);
			outParcel.writeString(this.link);
			outParcel.writeString(this.imageUrl);
			outParcel.writeString(this.description);
			outParcel.writeString(this.author);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
