package cn.org.bjca.signet.coss.bean;

/**
 * userStateCode: "200" for an active user with a local certificate, "0x14300001" without a local
 * certificate, or the CA server's code for the user (e.g. "89005003" unknown user).
 */
public class CossGetUserStateResult extends CossResultBase {
    private String userStateCode;

    public String getUserStateCode() {
        return userStateCode;
    }

    public void setUserStateCode(String userStateCode) {
        this.userStateCode = userStateCode;
    }
}
