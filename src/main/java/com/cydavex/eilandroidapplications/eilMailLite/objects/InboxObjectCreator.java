/*
 * Supplies the Parcelable creator for InboxObject: createFromParcel and newArray pass straight to
 * create and createArray, which build an object from the Parcel or an empty array of the given
 * size.
 */
package com.cydavex.eilandroidapplications.eilMailLite.objects;

import android.os.Parcel;
import android.os.Parcelable;

class InboxObjectCreator implements Parcelable.Creator<InboxObject> {
    @Override
    public InboxObject createFromParcel(Parcel p) {
        return create(p);
    }

    @Override
    public InboxObject[] newArray(int size) {
        return createArray(size);
    }

    public InboxObject create(Parcel p) {
        return new InboxObject(p);
    }

    public InboxObject[] createArray(int size) {
        return new InboxObject[size];
    }
}
