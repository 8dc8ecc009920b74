package com.landatro.doctormrb.rongcloud.bean;

/**
 * The data of a group notification (RC:GrpNtf), e.g. {"targetGroupName":…,"operatorNickname":…}.
 */
public class ImNotifyMessage {
    private String targetGroupName;
    private String operatorNickname;

    public String getTargetGroupName() { return targetGroupName; }
    public void setTargetGroupName(String targetGroupName) { this.targetGroupName = targetGroupName; }
    public String getOperatorNickname() { return operatorNickname; }
    public void setOperatorNickname(String operatorNickname) { this.operatorNickname = operatorNickname; }
}
