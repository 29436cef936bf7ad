/*
 * Holds a What's New entry's title, description, document id, document type and upload year.
 * Getters and setters fill it, and Parcel support lets entries be passed in Bundles. CREATOR
 * rebuilds entries through the Parcel constructor.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News entry passed in parcels. writeToParcel writes title, description, docType, uploadYear,
 * docId, so docId comes last; a reader must use this order.
 */
public class WhatsNewObject implements Parcelable
{
	private String title;
	private String description;
	private String docId;
	private String docType;
	private String uploadYear;
	
	/**
	 * Empty entry to be filled through the setters; every field starts null.
	 */
	public WhatsNewObject()
	{}
	
	/**
	 * Builds an entry from a title and description only; id, type and upload year are null and
	 * read back as null after a parcel round trip.
	 */
	WhatsNewObject(String title, String description)
	{
		this.title = title;
		this.description = description;
		this.docId = null;
		this.docType = null;
		this.setUploadYear(null);
	}
	
	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	WhatsNewObject(Parcel inParcel)
	{
		this.title = inParcel.readString();
		this.description = inParcel.readString();
		this.docType = inParcel.readString();
		this.uploadYear = inParcel.readString();
		this.docId = inParcel.readString();
	}
	
	public static final Parcelable.Creator<WhatsNewObject> CREATOR = new Parcelable.Creator<WhatsNewObject>()
	{
		public WhatsNewObject createFromParcel(Parcel source)
		{
			return new WhatsNewObject(source);
		}
		
		// Used by Parcel when reading arrays of entries.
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
	
	public String getDocId()
	{
		return docId;
	}
	
	public void setDocId(String docId)
	{
		this.docId = docId;
	}
	
	public String getDocType()
	{
		return docType;
	}
	
	public void setDocType(String docType)
	{
		this.docType = docType;
	}

	@Override
	public int describeContents()
	{		
		// 0 means no file descriptors are inside.
		return 0;
	}

	public String getUploadYear()
	{
		return uploadYear;
	}

	public void setUploadYear(String uploadYear)
	{
		this.uploadYear = uploadYear;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags)
	{
		try
		{
			outParcel.writeString(this.title);
			outParcel.writeString(this.description);
			outParcel.writeString(this.docType);
			outParcel.writeString(this.uploadYear);
			outParcel.writeString(this.docId);
		}
		catch (Exception exception)
		{
			// A failure is printed, and fields after the failing write are not written.
			exception.printStackTrace();
		}
	}
}
