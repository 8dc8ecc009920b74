package com.landatro.doctormrb.services.consult.dialog;

import android.content.Context;

/**
 * Reason for cancelling a consult order. getReason goes to the server; getReasonText starts the
 * patient's cancel tip ("由于…，本次咨询已取消…").
 */
public class cancelReasonDialog extends ConsultReasonDialog {

    public cancelReasonDialog(Context context) {
        super(context, "取消订单", new String[]{"医生无法回答您的问题", "您的问题不属于本科室诊疗范围", "您的病情需要线下就诊"}, true);
    }

    public String getReason() {
        return reasonText();
    }

    public String getReasonText() {
        return getReason().isEmpty() ? "" : "由于" + getReason() + "，";
    }
}
