package com.landatro.doctormrb.rongcloud.bean;

/**
 * The routing extra of a chat message (JSON): which hospital, app, service and order it belongs to.
 */
public class Parameters {
    private String hospitalNo;
    private String appCode;
    private String serviceCode;
    private String objectId;

    public String getHospitalNo() { return hospitalNo; }
    public void setHospitalNo(String hospitalNo) { this.hospitalNo = hospitalNo; }
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public String getServiceCode() { return serviceCode; }
    public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
}
