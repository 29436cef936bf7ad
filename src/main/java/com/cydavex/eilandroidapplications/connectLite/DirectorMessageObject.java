package com.cydavex.eilandroidapplications.connectLite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable director message. The service puts either the error text or the image name into the
 * status slot, so a status of "error" marks a failed request.
 */
public class DirectorMessageObject implements Parcelable {

	private String status;
	private String docId;
	private String body;
	private String path;

	public String getStatus() {
		return status;
	}
	/**
	 * The image name is stored in status, so it replaces any earlier status.
	 */
	public void setImageName(String imageName) {
		this.status = imageName;
	}
	public String getDocId() {
		return docId;
	}
	public void setDocId(String docId) {
		this.docId = docId;
	}
	public String getBody() {
		return body;
	}
	/**
	 * The message is stored as body and read back through getBody.
	 */
	public void setMessage(String message) {
		this.body = message;
	}
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		try {
			// The write order is status, docId, body, path, and a reader must read in the same
			// order.
			dest.writeString(status);
			dest.writeString(docId);
			dest.writeString(body);
			dest.writeString(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
