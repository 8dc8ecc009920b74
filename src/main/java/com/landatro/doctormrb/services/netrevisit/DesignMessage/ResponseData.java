/*
 * Holds the fields of a survey chat message: visit order id, status code and its display name,
 * survey message id, title and an exam parameter string. SurveyReportMessageProvider fills it from
 * JSON. It shows the title, parameter and status name, then stores the status and order id for the
 * survey screen.
 */
package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import java.io.Serializable;

public class ResponseData implements Serializable {
    private String orderId; //就诊单号
    private String status; //状态
    private String suveryMessageId; //消息id
    /**
     * Shown as the survey item line, shortened there when long; it may be null.
     */
    private String examParm;
    private String examTitle; //标题
    private String statusName; //状态名字

    /**
     * Leaves every field null for fastjson's parse in the provider to fill through the setters.
     */
    public ResponseData() {
    }

    public String getExamParm() {
        return examParm;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSuveryMessageId() {
        return suveryMessageId;
    }

    public void setExamParm(String examParm) {
        this.examParm = examParm;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSuveryMessageId(String suveryMessageId) {
        this.suveryMessageId = suveryMessageId;
    }

    public ResponseData(String orderId, String status, String suveryMessageId, String examParm, String examTitle, String statusName) {

        this.orderId = orderId;
        this.status = status;
        this.suveryMessageId = suveryMessageId;
        this.examParm = examParm;
        this.examTitle = examTitle;
        this.statusName = statusName;
    }
}
