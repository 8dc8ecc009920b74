/*
 * Holds one consultation order's details as String fields plus two lists whose element types come
 * from ConsultOrderVo, filled by setters and read back by getters with no checks or conversion.
 * Implementing Serializable lets the whole object be written and read as one, as long as the list
 * elements are serializable too.
 */
package com.landatro.doctormrb.services.netrevisit.bean;

import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;

import java.io.Serializable;
import java.util.List;

public class FurthConsultOrderMsgVo  implements Serializable {

    /**
     * Age, sex and the confirmation time are kept as text, so no range or format is enforced, and
     * a field that was never set reads back as null.
     */
    private String age;
    private String furthConsultOrderId;
    private String illnessDesc;
    private String diagnosis;
    private String patientName;
    private String sex;
    /**
     * This is a String rather than a boolean, so any text is accepted, and allergiesDesc is stored
     * separately without being checked against it or cleared by it.
     */
    private String isAllergies;
    private String allergiesDesc;
    private String confirmedTime;
    /**
     * The list references are stored and returned as given, so changing a list after
     * setVisitRecords or setAttachs also changes what this object holds.
     */
    private List<ConsultOrderVo.RecordListBean> visitRecords;
    private List<ConsultOrderVo.AttachListBean> attachs;


    public String getAge() {
        return age;
    }

    public String getAllergiesDesc() {
        return allergiesDesc;
    }

    public List<ConsultOrderVo.AttachListBean> getAttachs() {
        return attachs;
    }

    public String getConfirmedTime() {
        return confirmedTime;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getFurthConsultOrderId() {
        return furthConsultOrderId;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public String getIsAllergies() {
        return isAllergies;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public List<ConsultOrderVo.RecordListBean> getVisitRecords() {
        return visitRecords;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAllergiesDesc(String allergiesDesc) {
        this.allergiesDesc = allergiesDesc;
    }

    public void setAttachs(List<ConsultOrderVo.AttachListBean> attachs) {
        this.attachs = attachs;
    }

    public void setConfirmedTime(String confirmedTime) {
        this.confirmedTime = confirmedTime;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    public void setIsAllergies(String isAllergies) {
        this.isAllergies = isAllergies;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVisitRecords(List<ConsultOrderVo.RecordListBean> visitRecords) {
        this.visitRecords = visitRecords;
    }
}
