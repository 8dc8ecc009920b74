package com.landatro.doctormrb.rongcloud.bean;

/**
 * The data of a group notification (RC:GrpNtf), e.g. {"targetGroupName":…,"operatorNickname":…}.
 */
public class ImNotifyMessage {
    private String targetGroupName;

    public String getTargetGroupName() { return targetGroupName; }
    public void setTargetGroupName(String targetGroupName) { this.targetGroupName = targetGroupName; }
}
