/*
 * Carries the EMR account details of a login reply as plain strings with getters and setters. It
 * is Serializable so it can travel inside LoginDto, which HospitalAcyivity puts into the
 * HomeActivity intent as a serializable extra.
 */
package com.landatro.doctormrb.ui.login.bean;

import java.io.Serializable;

/**
 * EMR账号信息 of the login reply (LoginDto.emrAccountInfo).
 */
public class EmrAccountInfo implements Serializable {
    private String validFlag;
    private String emrUserId;
    private String emrAccount;

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public String getEmrUserId() {
        return emrUserId;
    }

    public void setEmrUserId(String emrUserId) {
        this.emrUserId = emrUserId;
    }

    public String getEmrAccount() {
        return emrAccount;
    }

    public void setEmrAccount(String emrAccount) {
        this.emrAccount = emrAccount;
    }
}
