/*
 * Opens the same privacy choice dialog as PrivacyPolicyClickListener, with different handlers.
 * Agreeing goes to PrivacyAgreeClickListener, which continues without storing acceptance. Refusing
 * goes to PrivacyRefuseClickListener, which calls onPrivacyRefused. Each handler keeps this object
 * to reach the activity.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

class PrivacyPolicyDialogClickListener implements View.OnClickListener {
    final SignetCossApiActivity activity;

    PrivacyPolicyDialogClickListener(SignetCossApiActivity signetcossapiactivity) {
        this.activity = signetcossapiactivity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissMessage();
        DialogUtils.showChoiceDialog(activity, "用户协议和隐私政策条款",
                StringUtils.getPrivacyPolicyText(activity), "同意",
                new PrivacyAgreeClickListener(this), "拒绝",
                new PrivacyRefuseClickListener(this));
    }
}
