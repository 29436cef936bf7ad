package com.cydavex.eilandroidapplications.sqms.Objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Hashtable;

public class JobLeadObject implements Parcelable {
    String empNo, name, email, code;

    public JobLeadObject (String empNo, String name, String email, String code) {
        this.empNo = empNo;
        this.name = name;
        this.email = email;
        this.code = code;
    }

    /**
     * Maps each code (the lead's role) to a display string of names with employee numbers. The
     * first lead for a code is upper-cased, e.g. "SMITH (1234)". Later leads with the same code are
     * appended as they are, e.g. "SMITH (1234), jones (5678)". A null list or field makes this
     * return null.
     */
    public static Hashtable buildDisplayMap (ArrayList<JobLeadObject> JobLeads) {
        try {
            Hashtable<String, String> jobLeads_forDisplay = new Hashtable<>();
            for (JobLeadObject j:JobLeads) {
                //If this code was not added before - add
                if (!jobLeads_forDisplay.containsKey(j.getCode())) {
                    jobLeads_forDisplay.put (j.getCode(), j.getName().toUpperCase() + " (" + j.getEmpNo() + ")");
                    //Else update: concatenate new element
                } else {
                    StringBuilder buf = new StringBuilder();
                    buf.append(jobLeads_forDisplay.get(j.getCode())).append(", ").append(j.getName()).append(" (").append(j.getEmpNo()).append(")");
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

    public String getEmpNo () {
        return empNo;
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
            // Write order is empNo, name, email, code; reading must match it.
            dest.writeString (empNo);
            dest.writeString (name);
            dest.writeString (email);
            dest.writeString (code);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
