/*
 * Replaces the current message dialog with a choice dialog that shows the privacy text. Accepting
 * goes to PrivacyAcceptClickListener, which stores the choice, and rejecting goes to
 * PrivacyRejectListener. Both get this listener so they can reach the activity.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final SignetCossApiActivity activity;

    PrivacyPolicyClickListener(SignetCossApiActivity signetcossapiactivity) {
        this.activity = signetcossapiactivity;
    }


    @Override
    public void onClick(View v) {
        // Closing the message dialog first leaves only the choice dialog, which the accept handler
        // later closes with dismissConfirm.
        DialogUtils.dismissMessage();
        DialogUtils.showChoiceDialog(this.activity, "用户协议和隐私政策条款",
                StringUtils.getPrivacyPolicyText(this.activity), "同意",
                new PrivacyAcceptClickListener(this), "拒绝",
                new PrivacyRejectListener(this));
    }
}
