/*
 * Error code and message shared by every caller-facing result bean; both fields stay null until a
 * setter runs.
 */
package cn.org.bjca.signet.coss.bean;

/**
 * "0x00000000" in errCode means success.
 */
public class CossResultBase {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
