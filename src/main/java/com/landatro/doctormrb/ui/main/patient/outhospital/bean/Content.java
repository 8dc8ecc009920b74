/*
 * Holds one out-hospital patient row: string fields plus a nested LastVisit. Only attentionFlag
 * and pid have setters, so only these two can change in place after the row is loaded. All other
 * fields keep the values read in.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital.bean;

/**
 * An out-hospital patient row; sex "1" 男 / "2" 女, attentionFlag "1" when followed.
 */
public class Content {
    private String name;
    private String sex;
    private String age;
    private String attentionFlag;
    private String pid;
    private String idNo;
    private String patientId;
    private String birthday;
    private String hosptalNo;
    private String isNcd;
    private String medicalInstruanceNo;
    private LastVisit lastVisit;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getAttentionFlag() {
        return attentionFlag;
    }

    /**
     * Updates the row in place. Readers compare the flag as text, so set "1" for followed.
     */
    public void setAttentionFlag(String attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public String getPid() {
        return pid;
    }

    /**
     * pid keys the group requests made for this patient, so changing it redirects later actions on
     * the row.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHosptalNo() {
        return hosptalNo;
    }

    public String getIsNcd() {
        return isNcd;
    }

    public String getMedicalInstruanceNo() {
        return medicalInstruanceNo;
    }

    public LastVisit getLastVisit() {
        return lastVisit;
    }
}
