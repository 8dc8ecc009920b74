package com.landatro.doctormrb.ui.main.patient.outhospital.bean;

/**
 * The latest visit of an out-hospital patient; visitType "0" 门诊, "1" 住院, "2" 体检, "3" 急诊.
 */
public class LastVisit {
    private String startDateTime;
    private String diagnosis;
    private String visitType;

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getVisitType() {
        return visitType;
    }
}
