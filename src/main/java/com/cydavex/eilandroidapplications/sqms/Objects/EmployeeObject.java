/*
 * Holds one employee's five strings and writes them into a Parcel as five strings in constructor
 * order: code, name, id, email, department.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An employee a query can be forwarded to; the id is the selection key and the email goes with it.
 */
public class EmployeeObject implements Parcelable {
    String code, name, id, email, department;

    public EmployeeObject(String code, String name, String id, String email, String department) {
        this.code = code;
        this.name = name;
        this.id = id;
        this.email = email;
        this.department = department;
    }

    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
    public String getId() {
        return id;
    }
    public String getEmail() {
        return email;
    }
    public String getDepartment() {
        return department;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reader must take five strings in exactly this order; changing the array order
        // changes the format.
        for (String field : new String[] {code, name, id, email, department})
            dest.writeString(field);
    }
}
