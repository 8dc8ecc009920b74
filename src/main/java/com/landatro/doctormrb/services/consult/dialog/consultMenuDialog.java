package com.landatro.doctormrb.services.consult.dialog;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Cancelling a re-visit: values are [reason, code of the side chosen, "1" patient / "2" doctor].
 */
public class consultMenuDialog extends ConsultReasonDialog {

    public consultMenuDialog(Context context) {
        super(context, "取消接诊", new String[]{"患者原因", "医生原因"}, true);
    }

    public List<String> getValues() {
        return Arrays.asList(reasonText(), String.valueOf(choice()));
    }
}
