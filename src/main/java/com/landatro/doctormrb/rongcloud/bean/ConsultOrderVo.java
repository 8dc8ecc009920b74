/*
 * Holds the details of one consult order as plain serializable data: a few text fields name the
 * order and describe the illness, and five lists carry the chosen options, attached images,
 * questionnaires, visit records and report documents. The outer class has getters only, so its
 * fields can be filled only by code that writes fields directly, such as a JSON binder. The nested
 * beans have setters as well, which lets callers fill or stamp a record or document before passing
 * it on. Every class implements Serializable, so an order can be put whole into an Intent or
 * Bundle as long as the list implementations are serializable too.
 */
package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The details of a consult order (attach-list endpoints): chosen options, illness description,
 * attached images, questionnaires, and medical records ("1") or report documents ("2") by
 * contentType. Field names are the JSON keys.
 */
public class ConsultOrderVo implements Serializable {
    private String consultBillId;
    private String illnessDesc;
    /**
     * A text code, not a number. "1" means recordList holds the content and "2" means docList
     * does. Null or any other value points to neither list.
     */
    private String contentType;
    /**
     * A key missing from the JSON leaves its list at Java's default of null rather than an empty
     * list, so callers must check for null before iterating.
     */
    private List<OptionListBean> optionList;
    private List<AttachListBean> attachList;
    private List<QuestionListBean> questionList;
    private List<RecordListBean> recordList;
    private List<DocListBean> docList;

    /**
     * The list getters return the stored lists themselves, not copies, so a caller that changes a
     * returned list or its beans changes this order.
     */
    public String getConsultBillId() { return consultBillId; }
    public String getIllnessDesc() { return illnessDesc; }
    public String getContentType() { return contentType; }
    public List<OptionListBean> getOptionList() { return optionList; }
    public List<AttachListBean> getAttachList() { return attachList; }
    public List<QuestionListBean> getQuestionList() { return questionList; }
    public List<RecordListBean> getRecordList() { return recordList; }
    public List<DocListBean> getDocList() { return docList; }

    /**
     * One option the patient chose when ordering; only its title text is kept.
     */
    public static class OptionListBean implements Serializable {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    /**
     * One attached image, held only as the text of its URL; nothing checks that the URL is well
     * formed.
     */
    public static class AttachListBean implements Serializable {
        private String attachUrl;

        public String getAttachUrl() { return attachUrl; }
        public void setAttachUrl(String attachUrl) { this.attachUrl = attachUrl; }
    }

    /**
     * One questionnaire: a title to display and the URL of the page that shows it.
     */
    public static class QuestionListBean implements Serializable {
        private String questionTitle;
        private String questionUrl;

        public String getQuestionTitle() { return questionTitle; }
        public void setQuestionTitle(String questionTitle) { this.questionTitle = questionTitle; }
        public String getQuestionUrl() { return questionUrl; }
        public void setQuestionUrl(String questionUrl) { this.questionUrl = questionUrl; }
    }

    /** A visit record; the re-visit header stamps it with the order id and app fields before the RN browser reads it. */
    public static class RecordListBean implements Serializable {
        /**
         * Visit fields are all kept as the server's text, visitTime included, so nothing here
         * parses or checks a date.
         */
        private String visitTypeName;
        private String visitTime;
        private String diagnosis;
        private String doctorName;
        private String deptName;
        private String hospitalName;
        private String hospitalNo;
        private String furthConsultOrderId;
        /**
         * These three fields do not come with the visit itself; a caller sets them before the
         * record is handed on.
         */
        private String appCode;
        private String appName;
        private String app;

        public String getVisitTypeName() { return visitTypeName; }
        public void setVisitTypeName(String visitTypeName) { this.visitTypeName = visitTypeName; }
        public String getVisitTime() { return visitTime; }
        public void setVisitTime(String visitTime) { this.visitTime = visitTime; }
        public String getDiagnosis() { return diagnosis; }
        public void setDiagnosis(String diagnosis) { this.diagnosis = diagnosis; }
        public String getDoctorName() { return doctorName; }
        public void setDoctorName(String doctorName) { this.doctorName = doctorName; }
        public String getDeptName() { return deptName; }
        public void setDeptName(String deptName) { this.deptName = deptName; }
        public String getHospitalName() { return hospitalName; }
        public void setHospitalName(String hospitalName) { this.hospitalName = hospitalName; }
        public String getHospitalNo() { return hospitalNo; }
        public void setHospitalNo(String hospitalNo) { this.hospitalNo = hospitalNo; }
        public String getFurthConsultOrderId() { return furthConsultOrderId; }
        public void setFurthConsultOrderId(String furthConsultOrderId) { this.furthConsultOrderId = furthConsultOrderId; }
        public String getAppCode() { return appCode; }
        public void setAppCode(String appCode) { this.appCode = appCode; }
        public String getAppName() { return appName; }
        public void setAppName(String appName) { this.appName = appName; }
        public String getApp() { return app; }
        public void setApp(String app) { this.app = app; }
    }

    /** A report document; objectName marks it for the RN browser as a report message. */
    public static class DocListBean implements Serializable {
        private String reportName;
        /**
         * Kept as the server sent it and never parsed into a date here.
         */
        private String reportDateTime;
        private String objectName;

        public String getReportName() { return reportName; }
        public void setReportName(String reportName) { this.reportName = reportName; }
        public String getReportDateTime() { return reportDateTime; }
        public void setReportDateTime(String reportDateTime) { this.reportDateTime = reportDateTime; }
        public String getObjectName() { return objectName; }
        public void setObjectName(String objectName) { this.objectName = objectName; }
    }
}
