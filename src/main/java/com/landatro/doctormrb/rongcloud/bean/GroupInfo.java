package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A case-discussion group as the discussion endpoints send it (field names are the JSON keys), plus
 * the list row's summary: unread count, last message text and its time (ms or "yyyy-MM-dd HH:mm:ss").
 */
public class GroupInfo implements Serializable {
    private String groupId;
    private String groupName;
    private String groupAdminId;
    private String hospitalNo;
    private String msgtime;
    private String msgcontent;
    private String unRead;
    private List<SelectFriend> doctors;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupAdminId() { return groupAdminId; }
    public void setGroupAdminId(String groupAdminId) { this.groupAdminId = groupAdminId; }
    public String getHospitalNo() { return hospitalNo; }
    public void setHospitalNo(String hospitalNo) { this.hospitalNo = hospitalNo; }
    public String getMsgtime() { return msgtime; }
    public void setMsgtime(String msgtime) { this.msgtime = msgtime; }
    public String getMsgcontent() { return msgcontent; }
    public void setMsgcontent(String msgcontent) { this.msgcontent = msgcontent; }
    public String getUnRead() { return unRead; }
    public void setUnRead(String unRead) { this.unRead = unRead; }
    public List<SelectFriend> getDoctors() { return doctors; }
    public void setDoctors(List<SelectFriend> doctors) { this.doctors = doctors; }
}
