/*
 * Carries one query's twelve strings and its unread flag between Android components. writeToParcel
 * writes the strings in constructor order followed by the flag as an int. The Parcel constructor
 * reads them back in that same order and feeds them to the main constructor. CREATOR is the entry
 * point Android uses to rebuild a Query, so the write side and the read side must change together.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One site query as stored in SQ_QUERY. The query number holds "JOB/SRNO/..." and its second
 * part names the attachment folder. Parcel order follows the constructor.
 */
public class Query implements Parcelable {
    /**
     * Android finds this public static field by name when it turns a Parcel back into a Query.
     */
    public static final Parcelable.Creator<Query> CREATOR = new QueryCreator();
    String queryId, jobNo, unitNo, category, subCategory, queryNumber, status, clNo, caller, callDate, subject, description;
    boolean unread;

    public Query(String queryId, String jobNo, String unitNo, String category, String subCategory, String queryNumber, String status,
            String clNo, String caller, String callDate, String subject, String description, boolean unread) {
        this.queryId = queryId;
        this.jobNo = jobNo;
        this.unitNo = unitNo;
        this.category = category;
        this.subCategory = subCategory;
        this.queryNumber = queryNumber;
        this.status = status;
        this.clNo = clNo;
        this.caller = caller;
        this.callDate = callDate;
        this.subject = subject;
        this.description = description;
        this.unread = unread;
    }

    /**
     * Java evaluates arguments left to right, so the twelve readString calls take the strings in
     * writeToParcel's order before the int is read. Only 1 gives unread true: a written 0 gives
     * false, and so would any other value.
     */
    Query(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 1);
    }

    public String getQueryId() {
        return queryId;
    }
    public String getJobNo() {
        return jobNo;
    }
    public String getUnitNo() {
        return unitNo;
    }
    public String getCategory() {
        return category;
    }
    public String getSubCategory() {
        return subCategory;
    }
    public String getQueryNumber() {
        return queryNumber;
    }
    public String getStatus() {
        return status;
    }
    public String getClNo() {
        return clNo;
    }
    public String getCaller() {
        return caller;
    }
    public String getCallDate() {
        return callDate;
    }
    public String getSubject() {
        return subject;
    }
    public String getDescription() {
        return description;
    }
    /**
     * This returns the flag given to the constructor, or decoded from the parcel's trailing int.
     */
    public boolean hasUnreadItem() {
        return unread;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (String field : new String[] {queryId, jobNo, unitNo, category, subCategory, queryNumber, status, clNo, caller, callDate, subject, description})
            dest.writeString(field);
        // The flag goes last, as an int, because the reading constructor reads it after the twelve
        // strings and compares it with 1.
        dest.writeInt(unread ? 1 : 0);
    }
}
