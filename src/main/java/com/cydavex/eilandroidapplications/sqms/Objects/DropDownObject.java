/*
 * Pairs a key with display text. toString returns the text, so a list adapter that renders items
 * through toString shows the text while getId supplies the key. writeToParcel writes the id first,
 * then the text.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

public class DropDownObject implements Parcelable {
    String id, text;

    public DropDownObject (String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        try {
            dest.writeString(id);
            dest.writeString(text);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
