/*
 * Read-only holder of one in-hospital patient row. Every field is a String with a getter and none
 * has a setter, so values stay exactly as received, including numeric-looking ones such as age.
 */
package com.landatro.doctormrb.ui.main.patient.inhospital;

/**
 * An in-hospital patient row; dates are "yyyy-MM-dd HH:mm:ss", sex "男"/"女", flags "1"/"0".
 */
public class PatientInfo {
    private String inpNo;
    private String bedLabel;
    private String name;
    private String sex;
    private String age;
    private String deptName;
    private String diagnosisDesc;
    /**
     * These date fields are plain strings in the class's stated pattern. Parse them with that
     * pattern before comparing or reformatting.
     */
    private String admissionDateTime;
    private String operatingDate;
    private String treatDateTime;
    private String treatDoctor;
    private String illIntro;
    private String memo;
    private String patientCondition;
    /**
     * isTransfer, isConfidential and isFavorite are strings, not booleans. Test them with
     * "1".equals(...) so a null flag counts as not set.
     */
    private String isTransfer;
    private String ywgm;
    private String isConfidential;
    private String isFavorite;
    /**
     * Doctor ids are kept as strings, and nothing here checks them against the current user.
     */
    private String requestDoctorId;
    private String parentDoctorId;
    private String superDoctorId;

    public String getInpNo() {
        return inpNo;
    }

    public String getBedLabel() {
        return bedLabel;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDiagnosisDesc() {
        return diagnosisDesc;
    }

    public String getAdmissionDateTime() {
        return admissionDateTime;
    }

    public String getOperatingDate() {
        return operatingDate;
    }

    public String getTreatDateTime() {
        return treatDateTime;
    }

    public String getTreatDoctor() {
        return treatDoctor;
    }

    public String getIllIntro() {
        return illIntro;
    }

    public String getMemo() {
        return memo;
    }

    public String getPatientCondition() {
        return patientCondition;
    }

    public String getIsTransfer() {
        return isTransfer;
    }

    public String getYwgm() {
        return ywgm;
    }

    public String getIsConfidential() {
        return isConfidential;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public String getRequestDoctorId() {
        return requestDoctorId;
    }

    public String getParentDoctorId() {
        return parentDoctorId;
    }

    public String getSuperDoctorId() {
        return superDoctorId;
    }
}
