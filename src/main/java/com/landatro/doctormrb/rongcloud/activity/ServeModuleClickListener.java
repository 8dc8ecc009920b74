/*
 * Confirms the cancel-reason dialog. It picks a request by the stored serve module, sends it, then
 * closes the dialog.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.io.UnsupportedEncodingException;

class ServeModuleClickListener implements View.OnClickListener {

    final ConversationActivity activity;

    ServeModuleClickListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            // Both consult modules send the close parameters through sendConsultRequest, while the
            // fragment consult module uses the cancel parameters with sendOrderRequest. Any other
            // value sends nothing.
            switch (PreferenceHelper.getInstance().getString("servemodule")) {
                case "servemodule_consult":
                case "servemodule_rapidconsult": {
                    this.activity.sendConsultRequest(this.activity.buildCloseParams());
                    break;
                }
                case "servemodule_fragmentconsult": {
                    this.activity.sendOrderRequest(this.activity.buildConsultCancelParams());
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // An encoding failure while building parameters only prints the stack trace, and no
            // request is sent.
            e.printStackTrace();
        }
        // The dialog closes after the switch in every case, including when no request was sent.
        this.activity.cancelReasonDialog.dismiss();
    }
}
