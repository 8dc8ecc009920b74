/*
 * Handles the decline choice of a certificate-expiry dialog by closing the dialog and branching on
 * the code it was built with. For 2029 it writes the expiry error into resultParams and sends
 * 2110, which reports and finishes. For 2030 it sets updateStatus to CERT_NOT_UPDATE and sends
 * 2117, so the request runs without an update. Any other code only closes the dialog.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

class CertNotUpdateClickListener implements View.OnClickListener {

    final SignetCossApiActivity activity;

    final int what;

    CertNotUpdateClickListener(SignetCossApiActivity signetcossapiactivity, int i) {
        this.activity = signetcossapiactivity;
        this.what = i;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissConfirm();
        if (what == 2029) {
            CommonParams.resultParams.put("ERR_CODE", "0x81400006");
            CommonParams.resultParams.put("ERR_MSG", "证书已过期，请更新证书");
            MessageDispatcher.sendMessage(2110, null,
                    activity.handler);
        }
        if (what == 2030) {
            activity.updateStatus = "CERT_NOT_UPDATE";
            MessageDispatcher.sendMessage(2117, null,
                    activity.handler);
        }
    }
}
