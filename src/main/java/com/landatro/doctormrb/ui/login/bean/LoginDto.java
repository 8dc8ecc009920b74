/*
 * Holds the user record from the login call: identity, status strings, the session ticket, and
 * nested hospital, HIS and EMR account objects. It is Serializable and has a no-arg constructor
 * plus a setter for every field, so it can be filled field by field and passed around whole.
 * LoginSubscriber writes its ticket to preferences and hands the whole object to DataCache and the
 * view. Every status and flag value except updatePwdFlag is a plain string, with no checks here.
 */
package com.landatro.doctormrb.ui.login.bean;

import java.io.Serializable;

public class LoginDto implements Serializable{
    private String userId;
    private String realName;
    private String identificationStatus;
    private String bindEmrStatus;
    private String bindHisStatus;
    private String userType;
    private String headIcon;
    private String mobile;
    /**
     * LoginSubscriber copies this value into preferences under the key "ticket" after each
     * successful login.
     */
    private String ticket;
    private String userLoginInfoId;
    private String bindDeviceFlag;
    private String verifyDevice;
    /**
     * May be null, in which case toString prints it as null.
     */
    private OpenHospitalInfo openHospitalInfo;
    /**
     * HIS账号信息
     */
    private HisAccountInfo hisAccountInfo;
    /**
     * EMR账号信息
     */
    private EmrAccountInfo emrAccountInfo;

    /**
     * A primitive, so it is false until something sets it.
     */
    private boolean updatePwdFlag;



    /**
     * Leaves every field null except updatePwdFlag, which is false.
     */
    public LoginDto() {
    }

    /**
     * Takes the other fifteen fields in declaration order and does not set updatePwdFlag, so an
     * object built this way reports false until setUpdatePwdFlag is called.
     */
    public LoginDto(String userId, String realName, String identificationStatus, String bindEmrStatus, String bindHisStatus, String userType, String headIcon, String mobile, String ticket, String userLoginInfoId, String bindDeviceFlag, String verifyDevice, OpenHospitalInfo openHospitalInfo, HisAccountInfo hisAccountInfo, EmrAccountInfo emrAccountInfo) {
        this.userId = userId;
        this.realName = realName;
        this.identificationStatus = identificationStatus;
        this.bindEmrStatus = bindEmrStatus;
        this.bindHisStatus = bindHisStatus;
        this.userType = userType;
        this.headIcon = headIcon;
        this.mobile = mobile;
        this.ticket = ticket;
        this.userLoginInfoId = userLoginInfoId;
        this.bindDeviceFlag = bindDeviceFlag;
        this.verifyDevice = verifyDevice;
        this.openHospitalInfo = openHospitalInfo;
        this.hisAccountInfo = hisAccountInfo;
        this.emrAccountInfo = emrAccountInfo;
    }

    public boolean isUpdatePwdFlag() {
        return updatePwdFlag;
    }

    public void setUpdatePwdFlag(boolean updatePwdFlag) {
        this.updatePwdFlag = updatePwdFlag;
    }

    /**
     * As a static field it is not part of the serialized state.
     */
    public static final String TAG="loginDto";

    public String getBindDeviceFlag() {
        return bindDeviceFlag;
    }

    public void setBindDeviceFlag(String bindDeviceFlag) {
        this.bindDeviceFlag = bindDeviceFlag;
    }

    public String getBindEmrStatus() {
        return bindEmrStatus;
    }

    public void setBindEmrStatus(String bindEmrStatus) {
        this.bindEmrStatus = bindEmrStatus;
    }

    public String getBindHisStatus() {
        return bindHisStatus;
    }

    public void setBindHisStatus(String bindHisStatus) {
        this.bindHisStatus = bindHisStatus;
    }

    public EmrAccountInfo getEmrAccountInfo() {
        return emrAccountInfo;
    }

    public void setEmrAccountInfo(EmrAccountInfo emrAccountInfo) {
        this.emrAccountInfo = emrAccountInfo;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public HisAccountInfo getHisAccountInfo() {
        return hisAccountInfo;
    }

    public void setHisAccountInfo(HisAccountInfo hisAccountInfo) {
        this.hisAccountInfo = hisAccountInfo;
    }

    public String getIdentificationStatus() {
        return identificationStatus;
    }

    public void setIdentificationStatus(String identificationStatus) {
        this.identificationStatus = identificationStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this LoginDto.
     */
    public OpenHospitalInfo getOpenHospitalInfo() {
        return openHospitalInfo;
    }

    public void setOpenHospitalInfo(OpenHospitalInfo openHospitalInfo) {
        this.openHospitalInfo = openHospitalInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLoginInfoId() {
        return userLoginInfoId;
    }

    public void setUserLoginInfoId(String userLoginInfoId) {
        this.userLoginInfoId = userLoginInfoId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVerifyDevice() {
        return verifyDevice;
    }

    public void setVerifyDevice(String verifyDevice) {
        this.verifyDevice = verifyDevice;
    }

    @Override
    public String toString() {
        // Lists every field except updatePwdFlag. String fields are wrapped in single quotes and
        // nested objects use their own toString, so userId "7" with a null realName gives
        // userId='7', realName='null'.
        return "LoginDto{" +
                "userId='" + userId + '\'' +
                ", realName='" + realName + '\'' +
                ", identificationStatus='" + identificationStatus + '\'' +
                ", bindEmrStatus='" + bindEmrStatus + '\'' +
                ", bindHisStatus='" + bindHisStatus + '\'' +
                ", userType='" + userType + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", mobile='" + mobile + '\'' +
                ", ticket='" + ticket + '\'' +
                ", userLoginInfoId='" + userLoginInfoId + '\'' +
                ", bindDeviceFlag='" + bindDeviceFlag + '\'' +
                ", verifyDevice='" + verifyDevice + '\'' +
                ", openHospitalInfo=" + openHospitalInfo +
                ", hisAccountInfo=" + hisAccountInfo +
                ", emrAccountInfo=" + emrAccountInfo +
                '}';
    }

    /**
     * Also Serializable, because serializing a LoginDto needs every non-transient field it holds
     * to be Serializable. Being static, it holds no reference to an outer LoginDto. It declares no
     * toString, so LoginDto.toString shows it in the default class-name-and-hash form.
     */
    public static class OpenHospitalInfo  implements Serializable{
        private String eventName;
        private String hospitalAccountFlag;
        private String hospitalIcon;
        private String hospitalName;
        private String hospitalNo;
        private String hisVerify;
        private String hospitalServiceStatus;
        /**
         * The only field with an initializer: the no-arg path leaves it as an empty string, not
         * null, but the full constructor overwrites it with whatever is passed, null included.
         */
        private String hospitalpubStatus="";
        private String status;
        private String mobileStatus;
        private String emrVerify;
        private String isBindAudit;

        /**
         * Leaves every field null except hospitalpubStatus.
         */
        public OpenHospitalInfo() {
        }

        /**
         * Parameter order differs from field order: emrVerify is the first parameter but the
         * eleventh field declared, so callers must follow the parameter list, not the
         * declarations.
         */
        public OpenHospitalInfo(String emrVerify, String eventName, String hospitalAccountFlag, String hospitalIcon, String hospitalName, String hospitalNo, String hisVerify, String hospitalServiceStatus, String hospitalpubStatus, String status, String mobileStatus, String isBindAudit) {
            this.eventName = eventName;
            this.hospitalAccountFlag = hospitalAccountFlag;
            this.hospitalIcon = hospitalIcon;
            this.hospitalName = hospitalName;
            this.hospitalNo = hospitalNo;
            this.hisVerify = hisVerify;
            this.hospitalServiceStatus = hospitalServiceStatus;
            this.hospitalpubStatus = hospitalpubStatus;
            this.status = status;
            this.mobileStatus = mobileStatus;
            this.emrVerify = emrVerify;
            this.isBindAudit = isBindAudit;
        }

        public String getEmrVerify() {
            return emrVerify;
        }

        public void setEmrVerify(String emrVerify) {
            this.emrVerify = emrVerify;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getHisVerify() {
            return hisVerify;
        }

        public void setHisVerify(String hisVerify) {
            this.hisVerify = hisVerify;
        }

        public String getHospitalAccountFlag() {
            return hospitalAccountFlag;
        }

        public void setHospitalAccountFlag(String hospitalAccountFlag) {
            this.hospitalAccountFlag = hospitalAccountFlag;
        }

        public String getHospitalIcon() {
            return hospitalIcon;
        }

        public void setHospitalIcon(String hospitalIcon) {
            this.hospitalIcon = hospitalIcon;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalNo() {
            return hospitalNo;
        }

        public void setHospitalNo(String hospitalNo) {
            this.hospitalNo = hospitalNo;
        }

        public String getHospitalServiceStatus() {
            return hospitalServiceStatus;
        }

        public void setHospitalServiceStatus(String hospitalServiceStatus) {
            this.hospitalServiceStatus = hospitalServiceStatus;
        }

        public String getHospitalpubStatus() {
            return hospitalpubStatus;
        }

        public void setHospitalpubStatus(String hospitalpubStatus) {
            this.hospitalpubStatus = hospitalpubStatus;
        }

        /**
         * The getter keeps the field's is prefix, so it is getIsBindAudit rather than isBindAudit.
         */
        public String getIsBindAudit() {
            return isBindAudit;
        }

        public void setIsBindAudit(String isBindAudit) {
            this.isBindAudit = isBindAudit;
        }

        public String getMobileStatus() {
            return mobileStatus;
        }

        public void setMobileStatus(String mobileStatus) {
            this.mobileStatus = mobileStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }


}
