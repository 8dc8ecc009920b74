/*
 * Carries one in-hospital patient visit as sixteen private String fields, each with a plain getter
 * and setter and no other logic. Being Serializable lets SelectPatientActivity put a whole visit
 * in an intent extra for the doctor picker. Every value, age and dates included, is text, and any
 * of them can be null when absent.
 */
package com.landatro.doctormrb.rongcloud.searchpatient.bean;

import java.io.Serializable;

/**
 * An in-hospital patient (visit) a discussion group is created for; field names are the JSON keys.
 */
public class PatVisitVo implements Serializable {
    private String patientId;
    private String hospitalNo;
    private String visitId;
    private String wardCode;
    private String deptCode;
    /**
     * Text, not a number; the patient list shows it followed by 岁.
     */
    private String age;
    private String inpNo;
    /**
     * Shown second in the patient list row, as an empty string when null.
     */
    private String name;
    private String sex;
    /**
     * Printed before 床 at the start of the patient list row.
     */
    private String bedLabel;
    private String operatingDate;
    /**
     * Last part of the patient list row; shown as empty there when null.
     */
    private String diagnosisDesc;
    private String admissionDateTime;
    private String inpatientId;
    private String clinicNo;
    private String idNo;

    public String getPatientId() { return patientId; }
    public void setPatientId(String patientId) { this.patientId = patientId; }
    public String getHospitalNo() { return hospitalNo; }
    public void setHospitalNo(String hospitalNo) { this.hospitalNo = hospitalNo; }
    public String getVisitId() { return visitId; }
    public void setVisitId(String visitId) { this.visitId = visitId; }
    public String getWardCode() { return wardCode; }
    public void setWardCode(String wardCode) { this.wardCode = wardCode; }
    public String getDeptCode() { return deptCode; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getInpNo() { return inpNo; }
    public void setInpNo(String inpNo) { this.inpNo = inpNo; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBedLabel() { return bedLabel; }
    public void setBedLabel(String bedLabel) { this.bedLabel = bedLabel; }
    public String getOperatingDate() { return operatingDate; }
    public void setOperatingDate(String operatingDate) { this.operatingDate = operatingDate; }
    public String getDiagnosisDesc() { return diagnosisDesc; }
    public void setDiagnosisDesc(String diagnosisDesc) { this.diagnosisDesc = diagnosisDesc; }
    public String getAdmissionDateTime() { return admissionDateTime; }
    public void setAdmissionDateTime(String admissionDateTime) { this.admissionDateTime = admissionDateTime; }
    public String getInpatientId() { return inpatientId; }
    public void setInpatientId(String inpatientId) { this.inpatientId = inpatientId; }
    public String getClinicNo() { return clinicNo; }
    public void setClinicNo(String clinicNo) { this.clinicNo = clinicNo; }
    public String getIdNo() { return idNo; }
    public void setIdNo(String idNo) { this.idNo = idNo; }
}
