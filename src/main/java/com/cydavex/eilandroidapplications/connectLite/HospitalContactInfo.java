package com.cydavex.eilandroidapplications.connectLite;

/**
 * Contact details for one hospital. HospitalListAdapter shows name as the address line, and
 * DialClickListener dials phone.
 */
public class HospitalContactInfo {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
