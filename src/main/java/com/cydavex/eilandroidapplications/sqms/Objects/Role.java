/*
 * Represents a user role made of a code, a name and a hierarchy of job units parsed from text, and
 * passes between components as a Parcelable. Each hierarchy row comes from one dash-separated
 * pair. Only the first element of each row is shown, by toString and by formatRoles. getStoredRole
 * reads the saved role string from the login-credentials SharedPreferences file. Parcels are
 * written and read in the same order: code, name, row count, then each row as a string array.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.cydavex.eilandroidapplications.R;

import java.util.ArrayList;

public class Role implements Parcelable {
    String code, name, hierarchy[][];

    /**
     * jobUnits is a comma-separated list of dash-separated pairs. For example, "A-x,B-y"
     * becomes {{"A","x"},{"B","y"}}. A null value is caught and leaves hierarchy null.
     */
    public Role(String code, String name, String jobUnits) {
        try {
            this.code = code;
            this.name = name;
            String levels[] = jobUnits.split (",");
            this.hierarchy = new String [levels.length] [2];
            for (int i = 0; i < levels.length; i++) {
                // Each row is replaced by the split result, so row lengths follow the input. A
                // part without a dash, such as "A", becomes the one-element row {"A"}, which still
                // works because readers use index 0 only.
                hierarchy[i] = levels[i].split("-");
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    Role(Parcel in) {
        code = in.readString();
        name = in.readString();
        // The row count written first sizes the outer array. Each row then takes its length from
        // createStringArray.
        hierarchy = new String [in.readInt()] [];
        for (int i = 0; i < hierarchy.length; i++) {
            hierarchy[i] = in.createStringArray();
        }
    }

    public static final Parcelable.Creator<Role> CREATOR = new Parcelable.Creator<Role>() {
        @Override
        public Role createFromParcel (Parcel in) {
            return new Role (in);
        }
        @Override
        public Role[] newArray (int size) {
            return new Role[size];
        }
    };

    /**
     * Returns the raw stored string, not a Role. The result is null when the key is absent or when
     * a string resource cannot be found.
     */
    public static String getStoredRole (Context context) {
        String role = null;
        try {
            SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences (context.getResources().getString (R.string.logincredentials_sharedpreference_filename), Context.MODE_PRIVATE);
            if (sharedPref.contains (context.getResources().getString (R.string.sqlite_sharedpreference_key_role)))
                role = sharedPref.getString (context.getResources().getString (R.string.sqlite_sharedpreference_key_role), null);
        } catch (Resources.NotFoundException exp) {
            exp.printStackTrace();
        }
        return role;
    }

    public static ArrayList formatRoles (ArrayList<Role> roles) {
        try {
            ArrayList<String> formattedRoles = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (Role role:roles) {
                // One builder is reused for every role. Resetting its length clears the previous
                // role's text.
                builder.setLength (0);
                builder.append (role.name);
                // A role with code "ZZZ" shows its name alone. Other roles list their first units,
                // so "Manager" with {{"A","x"},{"B","y"}} gives "Manager (A, B)". Any exception,
                // such as a role whose hierarchy is null, makes the whole result null.
                if (!role.getCode().equals ("ZZZ")) {
                    builder.append (" (");
                    builder.append (role.hierarchy[0][0]);
                    for (int i = 1; i < role.hierarchy.length; i++) {
                        builder.append (", ").append (role.hierarchy[i][0]);
                    }
                    builder.append (")");
                }
                formattedRoles.add (builder.toString());
            }
            return formattedRoles;
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    public String getCode () {
        return code;
    }
    public String getName () {
        return name;
    }
    public String[][] getHierarchy () {
        return hierarchy;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public String toString() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append (name);
            builder.append (" (");
            // Unlike formatRoles, this always adds the unit list and closes with " )", so the
            // example above gives "Manager (A, B )". A null hierarchy makes it return null.
            builder.append (hierarchy[0][0]);
            for (int i = 1; i < hierarchy.length; i++)
                builder.append (", ").append (hierarchy[i][0]);
            builder.append (" )");
            return builder.toString();
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        try {
            dest.writeString (code);
            dest.writeString (name);
            // The row count goes ahead of the rows so the Parcel constructor knows how many string
            // arrays to read.
            dest.writeInt (hierarchy.length);
            for (String tuples[]:hierarchy) {
                dest.writeStringArray (tuples);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
