package com.landatro.doctormrb.common.net.model;

import java.io.Serializable;

/**
 * The backend's answer: {errCode, errMsg, data}. errCode "0" is success; "43" (login invalid), "44" (login
 * stale after a long idle), "58" (ticket error) and "4100" (signed in elsewhere) end the session.
 */
public class BaseModel<T> implements Serializable {
    private String errCode;
    private String errMsg;
    private T data;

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

    public T getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        this.data = (T) data;
    }

    public boolean isDataRight() {
        return "0".equals(errCode);
    }

    public boolean isLOGINError() {
        return "43".equals(errCode);
    }

    public boolean isTOKENError() {
        return "44".equals(errCode);
    }

    public boolean isTIKETError() {
        return "58".equals(errCode);
    }

    public boolean isSSOError() {
        return "4100".equals(errCode);
    }
}
