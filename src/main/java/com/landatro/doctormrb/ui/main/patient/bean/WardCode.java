package com.landatro.doctormrb.ui.main.patient.bean;

import java.io.Serializable;

/**
 * A ward (patient range) of a department; rangeType "7" is the treatment-group list.
 */
public class WardCode implements Serializable {
    private String deptCode;
    private String groupMember;
    private String rangeType;
    private String rangeName;

    public String getDeptCode() {
        return deptCode;
    }

    public String getGroupMember() {
        return groupMember;
    }

    public String getRangeType() {
        return rangeType;
    }

    public String getRangeName() {
        return rangeName;
    }
}
