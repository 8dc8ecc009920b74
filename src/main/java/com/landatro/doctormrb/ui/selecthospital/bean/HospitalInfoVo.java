/*
 * Holds one hospital row as read from the list reply; Page is the wrapper whose list the presenter
 * reads. Being Serializable, a record can travel in an Intent extra. The activity passes
 * hospitalNo and hospitalName on, or sends the whole record as JSON or in an event.
 */
package com.landatro.doctormrb.ui.selecthospital.bean;

import java.io.Serializable;

/**
 * One hospital of the backend's hospital list (queryHospitalInfoConfPage).
 */
public class HospitalInfoVo implements Serializable {
    /**
     * Passed with hospitalName as extras when HospitalAcyivity is opened.
     */
    private String hospitalNo;
    private String hospitalName;
    private String emrVerify;
    private String hisVerify;

    public String getHospitalNo() {
        return hospitalNo;
    }

    public void setHospitalNo(String hospitalNo) {
        this.hospitalNo = hospitalNo;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getEmrVerify() {
        return emrVerify;
    }

    public void setEmrVerify(String emrVerify) {
        this.emrVerify = emrVerify;
    }

    public String getHisVerify() {
        return hisVerify;
    }

    public void setHisVerify(String hisVerify) {
        this.hisVerify = hisVerify;
    }

    /** A page of the hospital list. */
    public static class Page {
        /**
         * Null when the reply carries no list; the presenter checks for that before showing it.
         */
        private java.util.List<HospitalInfoVo> list;

        public java.util.List<HospitalInfoVo> getList() {
            return list;
        }
    }
}
