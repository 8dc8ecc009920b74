/*
 * Plain bean that fastjson fills from a visit message's JSON content through these setters,
 * matching JSON keys to property names. VisitItemProvider then reads the getters to fill the card
 * and its click action. Any key missing from the JSON leaves its field null.
 */
package com.landatro.doctormrb.services.consult.DesignMessage;

/**
 * 随访消息内容
 *
 * @see VisitItemProvider
 * @see XieHeFormMessageProvider
 */

public class VisitMessageContent {

    /**
     * 随访时间
     */
    private String visitTime;
    /**
     * 随访方式
     */
    private String visitType;
    /**
     * 随访诊室
     */
    private String visitOffice;
    /**
     * 随访诊断
     */
    private String diagnose;
    /**
     * 操作说明描述
     */
    private String operateDes;
    /**
     * 额外信息
     */
    private String extraParam;

    public String getDiagnose() {
        return diagnose;
    }

    /**
     * VisitItemProvider does not read this value itself; on click it stores it under the
     * "lookReportAndVisitParmas" preference key.
     */
    public String getExtraParam() {
        return extraParam;
    }

    public String getOperateDes() {
        return operateDes;
    }

    public String getVisitOffice() {
        return visitOffice;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setOperateDes(String operateDes) {
        this.operateDes = operateDes;
    }

    public void setVisitOffice(String visitOffice) {
        this.visitOffice = visitOffice;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }
}
