package com.landatro.doctormrb.rn.bean;

/**
 * One follow group as an RN page sends it in "Arr_Params" (the group fields of the backend's
 * group records); signParams keeps only these fields in bizContent.
 */
public class GroupAttention {
    private String groupid;
    private String groupName;
    private String groupOrder;
    private String describeTxt;
    private String uiColor;
    private String userId;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(String groupOrder) {
        this.groupOrder = groupOrder;
    }

    public String getDescribeTxt() {
        return describeTxt;
    }

    public void setDescribeTxt(String describeTxt) {
        this.describeTxt = describeTxt;
    }

    public String getUiColor() {
        return uiColor;
    }

    public void setUiColor(String uiColor) {
        this.uiColor = uiColor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
