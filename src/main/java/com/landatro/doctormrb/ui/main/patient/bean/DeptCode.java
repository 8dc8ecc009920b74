package com.landatro.doctormrb.ui.main.patient.bean;

import java.io.Serializable;

/**
 * A department of the doctor, one row of the department picker.
 */
public class DeptCode implements Serializable {
    private String deptCode;
    private String deptName;
    private String patientCount;
    // 是否为默认科室：1.默认科室 0.非默认科室
    private String defaultDeptFlag;

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPatientCount() {
        return patientCount;
    }

    public String getDefaultDeptFlag() {
        return defaultDeptFlag;
    }
}
