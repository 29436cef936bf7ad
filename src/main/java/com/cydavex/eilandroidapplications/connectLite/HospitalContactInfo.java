package com.cydavex.eilandroidapplications.connectLite;

/**
 * Contact details for one hospital. HospitalListAdapter shows the address, and DialClickListener
 * dials phone.
 */
public class HospitalContactInfo {
    private String address;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
