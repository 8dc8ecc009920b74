/*
 * Carries one consult order row: patient details, doctor and user ids, consult type, several
 * status strings, and a group of operation and visit flags. It is a plain Serializable bean in
 * which each accessor reads or writes its own field with no checks or conversions. The first
 * sixteen fields have both a getter and a setter. The six fields from operFlag on have getters
 * only.
 */
package com.landatro.doctormrb.services.rapidconsult.bean;

import java.io.Serializable;

public class OrderViewVo implements Serializable {
    /**
     * Every field in this group is a String, including age, sex, unread and overTime, so callers
     * compare or parse text rather than numbers. A field that was never set reads as null.
     */
    private String age;
    private String appCode;
    private String consultBillId;
    private String consultType;
    private String doctorId;
    private String doctorUserId;
    private String illnessDesc;
    /**
     * orderStatus, status and statusOther are three separate strings, and nothing here keeps them
     * consistent; each setter changes only its own field.
     */
    private String orderStatus;
    private String overTime;
    private String patientName;
    private String pid;
    private String sex;
    private String status;
    private String statusOther;
    private String unread;
    private String userId;

    public String getAge() {
        return age;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getConsultBillId() {
        return consultBillId;
    }

    public String getConsultType() {
        return consultType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPid() {
        return pid;
    }

    public String getSex() {
        return sex;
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

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setConsultBillId(String consultBillId) {
        this.consultBillId = consultBillId;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Read by the piece-rate and consult order screens (the same order row under their endpoints). */
    private boolean operFlag;
    /**
     * These five strings, like operFlag above them, are exposed through getters only, and the
     * class offers no setter for any of them.
     */
    private String operDocUrl;
    private String issueFlag;
    private String offlineVisitFlag;
    private String consultTypeId;
    private String consultTypeName;

    /**
     * operFlag is a primitive boolean, so it reads false when it was never assigned, while the
     * String fields beside it read null.
     */
    public boolean isOperFlag() {
        return operFlag;
    }

    public String getOperDocUrl() {
        return operDocUrl;
    }

    public String getIssueFlag() {
        return issueFlag;
    }

    public String getOfflineVisitFlag() {
        return offlineVisitFlag;
    }

    public String getConsultTypeId() {
        return consultTypeId;
    }

    public String getConsultTypeName() {
        return consultTypeName;
    }
}
