/*
 * Holds one news story's date, title, comment count, image URL, upload year and document id, all
 * as strings. Getters and setters fill it, and writeToParcel flattens it so stories can be carried
 * in Bundles.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * News entry passed in parcels. writeToParcel writes docDate, title, commentCount, imageUrl,
 * uploadYear, docId in that order, which differs from the getter order in this file; any reader
 * must follow the write order.
 */
public class TopStoriesNewsObject implements Parcelable
{
	private String docDate;
	private String title;
	/**
	 * The comment count is kept as text rather than a number.
	 */
	private String commentCount;
	private String imageUrl;
	private String uploadYear;
	private String docId;
	
	public String getDocDate()
	{
		return docDate;
	}
	
	public void setDocDate(String docDate)
	{
		this.docDate = docDate;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getImageUrl()
	{
		return imageUrl;
	}
	
	public void setImageUrl(String imageURL)
	{
		this.imageUrl = imageURL;
	}
	
	public String getDocId()
	{
		return docId;
	}
	
	public void setDocId(String docId)
	{
		this.docId = docId;
	}

	@Override
	public int describeContents()
	{		
		// 0 means the object carries no file descriptors.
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

	public String getCommentCount()
	{
		return commentCount;
	}

	public void setCommentCount(String commentCount)
	{
		this.commentCount = commentCount;
	}

	@Override
	public void writeToParcel(Parcel outParcel, int flags)
	{		
		try
		{
			// Parcel writes a null field as a null string, so unset fields survive the trip as
			// null.
			outParcel.writeString(this.docDate);
			outParcel.writeString(this.title);
			outParcel.writeString(this.commentCount);
			outParcel.writeString(this.imageUrl);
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
