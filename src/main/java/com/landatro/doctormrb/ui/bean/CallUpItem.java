package com.landatro.doctormrb.ui.bean;

/**
 * A phone number the React Native page offers to call: who it belongs to and the number.
 */
public class CallUpItem {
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
