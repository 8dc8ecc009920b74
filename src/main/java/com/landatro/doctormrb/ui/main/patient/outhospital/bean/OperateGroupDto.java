package com.landatro.doctormrb.ui.main.patient.outhospital.bean;

/**
 * One pending group change of a patient: operateType "1" adds to, "3" removes from the group.
 */
public class OperateGroupDto {
    private String groupId;
    private String operateType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
