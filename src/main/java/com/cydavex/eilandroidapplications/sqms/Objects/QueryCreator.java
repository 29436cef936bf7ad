/*
 * Rebuilds Query objects from a Parcel. createFromParcel delegates to readQuery, which calls
 * Query's Parcel constructor. newArray delegates to newQueryArray, which allocates an array of
 * nulls.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

class QueryCreator implements Parcelable.Creator<Query> {
    public Query readQuery (Parcel in) {
        return new Query (in);
    }
    @Override
    public Query createFromParcel (Parcel in) {
        return readQuery(in);
    }
    public Query[] newQueryArray (int size) {
        return new Query[size];
    }
    @Override
    public Query[] newArray (int size) {
        return newQueryArray (size);
    }
}
