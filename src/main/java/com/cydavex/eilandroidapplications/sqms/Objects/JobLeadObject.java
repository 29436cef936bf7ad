package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Hashtable;

public class JobLeadObject implements Parcelable {
    String description, name, type, code;

    public JobLeadObject (String description, String name, String type, String code) {
        this.description = description;
        this.name = name;
        this.type = type;
        this.code = code;
    }

    /**
     * Maps each code to a display string. The first lead for a code is upper-cased, e.g. "SMITH
     * (Civil)". Later leads with the same code are appended as they are, e.g. "SMITH (Civil),
     * jones (Pipe)". A null list or field makes this return null.
     */
    public static Hashtable buildDisplayMap (ArrayList<JobLeadObject> JobLeads) {
        try {
            Hashtable<String, String> jobLeads_forDisplay = new Hashtable<>();
            for (JobLeadObject j:JobLeads) {
                //If this code was not added before - add
                if (!jobLeads_forDisplay.containsKey(j.getCode())) {
                    jobLeads_forDisplay.put (j.getCode(), j.getName().toUpperCase() + " (" + j.getDescription() + ")");
                    //Else update: concatenate new element
                } else {
                    StringBuilder buf = new StringBuilder();
                    buf.append(jobLeads_forDisplay.get(j.getCode())).append(", ").append(j.getName()).append(" (").append(j.getDescription()).append(")");
                    // The entry is removed and put back with the joined text; it ends up the same
                    // as a plain overwrite.
                    jobLeads_forDisplay.remove(j.getCode());
                    jobLeads_forDisplay.put(j.getCode(), buf.toString());
                }
            }
            return jobLeads_forDisplay;
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    public String getDescription () {
        return description;
    }
    public String getName () {
        return name;
    }
    public String getCode() {
        return code;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        try {
            // Write order is description, name, type, code; reading must match it.
            dest.writeString (description);
            dest.writeString (name);
            dest.writeString (type);
            dest.writeString (code);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
