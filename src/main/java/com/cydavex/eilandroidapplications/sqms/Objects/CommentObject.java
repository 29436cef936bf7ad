/*
 * Holds one comment's seven strings and hands them out through getters. writeToParcel puts them
 * into a Parcel as seven strings in constructor order: sender name, sender id, role, comment,
 * date, attachment name, attachment size.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment on a query. The attachment name is "" when the comment has none; the size is a
 * byte count.
 */
public class CommentObject implements Parcelable {
    String senderName, senderId, role, comment, date, attachmentName, attachmentSize;

    public CommentObject(String senderName, String senderId, String role, String comment, String date, String attachmentName, String attachmentSize) {
        this.senderName = senderName;
        this.senderId = senderId;
        this.role = role;
        this.comment = comment;
        this.date = date;
        this.attachmentName = attachmentName;
        this.attachmentSize = attachmentSize;
    }

    public String getSenderName() {
        return senderName;
    }
    public String getSenderId() {
        return senderId;
    }
    public String getRole() {
        return role;
    }
    public String getComment() {
        return comment;
    }
    public String getDate() {
        return date;
    }
    public String getAttachmentName() {
        return attachmentName;
    }
    public String getAttachmentSize() {
        return attachmentSize;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors; only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, so anything reading the parcel must take seven
        // strings in this same order. A null field is written as a null string.
        for (String field : new String[] {senderName, senderId, role, comment, date, attachmentName, attachmentSize})
            dest.writeString(field);
    }
}
