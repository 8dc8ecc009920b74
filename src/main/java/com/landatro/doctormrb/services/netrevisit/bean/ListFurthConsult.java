/*
 * Carries one consultation order entry as a flat set of String properties, each with a getter and
 * a setter that store and return the value unchanged. No field is validated, parsed or given a
 * default, so every unset property reads back as null. Numeric-looking values such as age, unread
 * or videoNum stay text that a caller must parse. Implementing Serializable lets a whole entry be
 * passed as one object, and since every field is a String, the object serializes without any extra
 * handling.
 */
package com.landatro.doctormrb.services.netrevisit.bean;

import java.io.Serializable;

public class ListFurthConsult implements Serializable {

    /**
     * Each field is an independent reference, and setting one never touches another. Paired values
     * such as cardType and cardTypeName, or deptCode and deptName, can therefore disagree unless
     * the caller sets both together.
     */
    private String appCode;
    private String pid;

    /**
     * Age is text here. Reading it as a number means parsing it, and Integer.parseInt throws
     * NumberFormatException for null or for text such as an empty string.
     */
    private String age;
    private String cardNo;
    private String cardType;
    private String cardTypeName;
    /**
     * The time fields clinicTime, confirmedTime, consultOrderTime, lastMessageTime,
     * reserveStartTime and reserveEndTime are all Strings in whatever format the supplier used.
     * Comparing two of them with compareTo is lexical, not chronological, and only matches time
     * order when both use one fixed-width, most-significant-first layout.
     */
    private String clinicTime;
    private String confirmedTime;
    private String consultOrderTime;
    private String consultPhone;
    private String consultType;
    private String contentType;
    private String deptCode;
    private String deptName;
    private String diagnosis;
    /**
     * doctorUserId, doctorUserName and the dUserId field below are stored separately, so nothing
     * here keeps them in step.
     */
    private String doctorUserId;
    private String doctorUserName;
    private String furthConsultOrderId;
    private String hospitalNameCn;
    private String hospitalNo;
    private String illnessDesc;
    private String lastMessage;
    private String lastMessageTime;
    private String medicalRecordId;
    private String messageType;
    /**
     * mrStatus, status and statusOther are three unrelated String fields. No set of allowed values
     * is defined here, so a check against them depends on the exact text the supplier sends.
     */
    private String mrStatus;
    private String patientName;
    private String patientSn;
    private String payOrderId;
    private String profession;
    private String reason;
    /**
     * remindFlag and specailSlowFlag are flags held as text. A test such as equals on a given
     * string is case-sensitive and is false for null.
     */
    private String remindFlag;
    private String reservationPeriod;
    private String reserveEndTime;
    private String reserveId;
    private String reserveStartTime;
    private String scheduleId;
    private String sex;
    private String specailSlowFlag;
    private String specialSlowDesc;
    private String status;
    private String statusOther;
    /**
     * The unread count is a String. For example, "3" parses to 3, but null or "" makes
     * Integer.parseInt throw, so a caller summing counts must guard each value.
     */
    private String unread;
    private String videoNum;
    private String allergiesDesc;

    /**
     * The accessors for these two fields put a lowercase letter right after get and set. As a
     * result, the bean property name derived from getdUserId is dUserId, matching the field,
     * whereas a getDUserId name would yield DUserId, because Introspector keeps a name unchanged
     * when its first two letters are capitals.
     */
    private String pUserId;
    private String dUserId;

    public String getdUserId() {
        return dUserId;
    }

    public void setdUserId(String dUserId) {
        this.dUserId = dUserId;
    }

    public String getpUserId() {
        return pUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }


    /**
     * The allergy text is stored as given, with no flag field here to say whether it applies.
     */
    public String getAllergiesDesc() {
        return allergiesDesc;
    }

    public void setAllergiesDesc(String allergiesDesc) {
        this.allergiesDesc = allergiesDesc;
    }

    /**
     * pid and appCode are plain identifiers with no format check, so an empty string is kept as it
     * is and is not treated like null.
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * Every getter returns the stored reference itself, and because String is immutable, a caller
     * cannot change this object through a value it has read.
     */
    public String getAge() {
        return age;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getClinicTime() {
        return clinicTime;
    }

    public String getConfirmedTime() {
        return confirmedTime;
    }

    public String getConsultOrderTime() {
        return consultOrderTime;
    }

    public String getConsultPhone() {
        return consultPhone;
    }

    public String getConsultType() {
        return consultType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getDoctorUserName() {
        return doctorUserName;
    }

    public String getFurthConsultOrderId() {
        return furthConsultOrderId;
    }

    public String getHospitalNameCn() {
        return hospitalNameCn;
    }

    public String getHospitalNo() {
        return hospitalNo;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    /**
     * The last message and its time are read independently and may come from different updates if
     * they were set at different moments.
     */
    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getMedicalRecordId() {
        return medicalRecordId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMrStatus() {
        return mrStatus;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSn() {
        return patientSn;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getProfession() {
        return profession;
    }

    public String getReason() {
        return reason;
    }

    public String getRemindFlag() {
        return remindFlag;
    }

    public String getReservationPeriod() {
        return reservationPeriod;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public String getReserveId() {
        return reserveId;
    }

    public String getReserveStartTime() {
        return reserveStartTime;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getSex() {
        return sex;
    }

    public String getSpecailSlowFlag() {
        return specailSlowFlag;
    }

    public String getSpecialSlowDesc() {
        return specialSlowDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusOther() {
        return statusOther;
    }

    public String getUnread() {
        return unread;
    }

    public String getVideoNum() {
        return videoNum;
    }

    /**
     * Setters accept null and empty text alike and overwrite any earlier value. A partial update
     * that passes null for an unknown field therefore erases the value that was there.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setClinicTime(String clinicTime) {
        this.clinicTime = clinicTime;
    }

    public void setConfirmedTime(String confirmedTime) {
        this.confirmedTime = confirmedTime;
    }

    public void setConsultOrderTime(String consultOrderTime) {
        this.consultOrderTime = consultOrderTime;
    }

    public void setConsultPhone(String consultPhone) {
        this.consultPhone = consultPhone;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setDoctorUserName(String doctorUserName) {
        this.doctorUserName = doctorUserName;
    }

    /**
     * The same property exists on FurthConsultOrderMsgVo, but the two classes share no type, so
     * copying between them must be done field by field.
     */
    public void setFurthConsultOrderId(String furthConsultOrderId) {
        this.furthConsultOrderId = furthConsultOrderId;
    }

    public void setHospitalNameCn(String hospitalNameCn) {
        this.hospitalNameCn = hospitalNameCn;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    /**
     * Setting the last message does not update lastMessageTime; callers keep the pair consistent
     * by setting both.
     */
    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setMedicalRecordId(String medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMrStatus(String mrStatus) {
        this.mrStatus = mrStatus;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSn(String patientSn) {
        this.patientSn = patientSn;
    }

    /**
     * payOrderId, reserveId and scheduleId are identifiers held as text, so they should be
     * compared with equals rather than ==.
     */
    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemindFlag(String remindFlag) {
        this.remindFlag = remindFlag;
    }

    public void setReservationPeriod(String reservationPeriod) {
        this.reservationPeriod = reservationPeriod;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public void setReserveStartTime(String reserveStartTime) {
        this.reserveStartTime = reserveStartTime;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpecailSlowFlag(String specailSlowFlag) {
        this.specailSlowFlag = specailSlowFlag;
    }

    public void setSpecialSlowDesc(String specialSlowDesc) {
        this.specialSlowDesc = specialSlowDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusOther(String statusOther) {
        this.statusOther = statusOther;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    /**
     * The video count is stored as text and, like unread, must be parsed with a guard against null
     * or non-numeric values.
     */
    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }
}
