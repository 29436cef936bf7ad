package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News entry passed in parcels. writeToParcel writes title, description, link, imageName, date, so
 * date comes last; a reader must use this order.
 */
public class WhatsNewObject implements Parcelable
{
	private String title;
	private String description;
	private String date;
	private String link;
	private String imageName;
	
	public WhatsNewObject()
	{}
	
	/**
	 * Only title and description are set; the other fields start as null.
	 */
	WhatsNewObject(String title, String description)
	{
		this.title = title;
		this.description = description;
		this.date = null;
		this.link = null;
		this.setImageName(null);
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	WhatsNewObject(Parcel inParcel)
	{
		this.title = inParcel.readString();
		this.description = inParcel.readString();
		this.link = inParcel.readString();
		this.imageName = inParcel.readString();
		this.date = inParcel.readString();
	}
	
	public static final Parcelable.Creator<WhatsNewObject> CREATOR = new Parcelable.Creator<WhatsNewObject>()
	{
		public WhatsNewObject createFromParcel(Parcel source)
		{
			return new WhatsNewObject(source);
		}
		
		public WhatsNewObject[] newArray(int size)
		{
			return new WhatsNewObject[size];
		}
	};
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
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
	
	public String getLink()
	{
		return link;
	}
	
	public void setLink(String link)
	{
		this.link = link;
	}

	@Override
	public int describeContents()
	{		
		return 0;
	}

	public String getImageName()
	{
		return imageName;
	}

	public void setImageName(String imageName)
	{
		this.imageName = imageName;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags)
	{
		try
		{
			outParcel.writeString(this.title);
			outParcel.writeString(this.description);
			outParcel.writeString(this.link);
			outParcel.writeString(this.imageName);
			outParcel.writeString(this.date);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
