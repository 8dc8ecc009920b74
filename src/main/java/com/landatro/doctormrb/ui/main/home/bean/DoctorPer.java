package com.landatro.doctormrb.ui.main.home.bean;

/**
 * The doctor's permission for a service: code "0" allowed, "1"/"2" not open, "3" HIS not bound; type of the check.
 */
public class DoctorPer {
    private String code;
    private String type;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
