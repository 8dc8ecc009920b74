package com.landatro.doctormrb.common.net.model;

/**
 * An answer without data, as Gson reads it.
 */
public class VoidModelWrapper {
    private String errCode;
    private String errMsg;

    public BaseModel<Void> toBaseModel() {
        BaseModel<Void> model = new BaseModel<>();
        model.setErrCode(errCode);
        model.setErrMsg(errMsg);
        return model;
    }
}
