package com.landatro.doctormrb.services.consult.dialog;

import android.content.Context;

/**
 * Asks the doctor to confirm cancelling the re-visit.
 */
public class netrevisitMenuDialog extends ConsultReasonDialog {

    public netrevisitMenuDialog(Context context) {
        super(context, "确定取消本次接诊？", new String[0], false);
    }
}
