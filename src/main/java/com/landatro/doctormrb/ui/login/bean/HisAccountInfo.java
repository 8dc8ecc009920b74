/*
 * Carries the HIS account details of a login reply, namely the doctor id, department code, account
 * and a valid flag, as plain strings. Being Serializable lets it travel inside LoginDto when that
 * object is put in an intent bundle. Every field may be null, since nothing sets a default.
 */
package com.landatro.doctormrb.ui.login.bean;

import java.io.Serializable;

/**
 * HIS账号信息 of the login reply (LoginDto.hisAccountInfo).
 */
public class HisAccountInfo implements Serializable {
    private String validFlag;
    private String doctorId;
    private String deptCode;
    private String hisAccount;

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getHisAccount() {
        return hisAccount;
    }

    public void setHisAccount(String hisAccount) {
        this.hisAccount = hisAccount;
    }
}
