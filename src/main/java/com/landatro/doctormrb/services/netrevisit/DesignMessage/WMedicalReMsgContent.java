/*
 * Carries the fields of a chat message's JSON payload; WMedicalReMsgProvider fills it with
 * fastjson from the message content and reads diagnosis, btnTitle, type, suggest, status and
 * medicalRecordId. fastjson binds JSON keys to these properties by name, so renaming a getter or
 * setter changes which key is read.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

public class WMedicalReMsgContent {

    private String type;
    private String messageId;
    private String suggest;
    private String diagnosis;
    private String btnTitle;
    private String status;
    private String medicalRecordId;
    /**
     * The provider never reads this field; it stores getStatus() under the preference key
     * "mrStatus" instead.
     */
    private String mrStatus;

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getMedicalRecordId() {
        return medicalRecordId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMrStatus() {
        return mrStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getType() {
        return type;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setMedicalRecordId(String medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMrStatus(String mrStatus) {
        this.mrStatus = mrStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setType(String type) {
        this.type = type;
    }
}
