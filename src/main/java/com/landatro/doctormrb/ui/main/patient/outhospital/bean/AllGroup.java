package com.landatro.doctormrb.ui.main.patient.outhospital.bean;

/**
 * A follow group of the doctor; memberFlag "1" when the patient asked about is in it.
 */
public class AllGroup {
    private String groupid;
    private String groupName;
    private String memberFlag;
    private String patientCount;

    public String getGroupid() {
        return groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMemberFlag() {
        return memberFlag;
    }

    public String getPatientCount() {
        return patientCount;
    }
}
