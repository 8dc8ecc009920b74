/*
 * Plain fastjson target for the JSON content of a report message. ReportMessageProvider parses the
 * content into it and shows reportType, reportClass and reportName in its item view. Keys absent
 * from the JSON leave the matching field null.
 */
package com.landatro.doctormrb.services.consult.DesignMessage;

public class ReportMessageContent {


    /**
     * extraParam : string
     * reportClass : string
     * reportName : string
     * reportType : string
     */
    private String extraParam;
    private String reportClass;
    private String reportName;
    private String reportType;

    public String getExtraParam() {
        return extraParam;
    }

    public String getReportClass() {
        return reportClass;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportType() {
        return reportType;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setReportClass(String reportClass) {
        this.reportClass = reportClass;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
