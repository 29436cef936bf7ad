package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable comment record made of seven strings.
 */
public class CommentsObject implements Parcelable{

	private String author;
	private String date;
	private String subject;
	private String body;
	private String reply;
	private String attachment;
	private String status;
	
	
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public String getReply() {
		return reply;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
				// Fields are written in the order author, date, subject, body, reply, attachment,
				// status, and a reader has to use the same order.
				try {
					dest.writeString(this.author);
					dest.writeString(this.date);
					dest.writeString(subject);
					dest.writeString(body);
					dest.writeString(this.reply);
					dest.writeString(this.attachment);
					dest.writeString(status);
				} catch (Exception e) {
					e.printStackTrace();
				}

	}

}
