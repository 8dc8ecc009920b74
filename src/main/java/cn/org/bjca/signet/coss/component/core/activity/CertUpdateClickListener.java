/*
 * Handles the choice opposite to CertNotUpdateClickListener after closing the dialog. For 2029 it
 * sends 2031, which CossMessageHandler turns into postPageLoad. For 2030 it sets updateStatus to
 * CERT_UPDATE before sending 2117, and the success code 2020 later reads that flag. Other codes
 * only close the dialog.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

class CertUpdateClickListener implements View.OnClickListener {

    final SignetCossApiActivity activity;

    final int what;

    CertUpdateClickListener(SignetCossApiActivity signetcossapiactivity, int i) {
        this.activity = signetcossapiactivity;
        this.what = i;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissConfirm();
        if (what == 2029)
            MessageDispatcher
                    .sendMessage(
                            2031,
                            null, activity.handler);
        if (what == 2030)
        {
            activity.updateStatus = "CERT_UPDATE";
            MessageDispatcher
                    .sendMessage(
                            2117,
                            null, activity.handler);
        }
    }
}
