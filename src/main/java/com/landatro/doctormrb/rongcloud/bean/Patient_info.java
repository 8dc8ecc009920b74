/*
 * Carries the patient of a new discussion group as serializable text fields. The class has setters
 * and no getters, so its values are read only by code that reads fields directly, such as a
 * serializer. Every field is a String, dates and age included, so values pass through exactly as
 * given, with no parsing.
 */
package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;

/**
 * The patient of a new discussion group, as the group-creation screen copies it from the chosen visit.
 */
public class Patient_info implements Serializable {
    private String patientId;
    private String hospitalNo;
    private String visitId;
    private String wardCode;
    private String deptCode;
    /**
     * Age is text, so whatever the visit supplied, units included, is stored unchanged.
     */
    private String age;
    private String inpNo;
    private String name;
    private String sex;
    private String bedLabel;
    /**
     * Operation and admission dates stay as the visit's own text; no format is checked or imposed.
     */
    private String operatingDate;
    private String diagnosisDesc;
    private String admissionDateTime;
    private String inpatientId;
    private String clinicNo;
    private String idNo;

    /**
     * Each setter stores its argument as given, with no null check, trimming or validation.
     */
    public void setPatientId(String patientId) { this.patientId = patientId; }
    public void setHospitalNo(String hospitalNo) { this.hospitalNo = hospitalNo; }
    public void setVisitId(String visitId) { this.visitId = visitId; }
    public void setWardCode(String wardCode) { this.wardCode = wardCode; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public void setAge(String age) { this.age = age; }
    public void setInpNo(String inpNo) { this.inpNo = inpNo; }
    public void setName(String name) { this.name = name; }
    public void setSex(String sex) { this.sex = sex; }
    public void setBedLabel(String bedLabel) { this.bedLabel = bedLabel; }
    public void setOperatingDate(String operatingDate) { this.operatingDate = operatingDate; }
    public void setDiagnosisDesc(String diagnosisDesc) { this.diagnosisDesc = diagnosisDesc; }
    public void setAdmissionDateTime(String admissionDateTime) { this.admissionDateTime = admissionDateTime; }
    public void setInpatientId(String inpatientId) { this.inpatientId = inpatientId; }
    public void setClinicNo(String clinicNo) { this.clinicNo = clinicNo; }
    public void setIdNo(String idNo) { this.idNo = idNo; }
}
