/*
 * Refuse handler of the dialog that PrivacyPolicyDialogClickListener opens. It closes that dialog
 * and hands control to onPrivacyRefused on the activity, reaching it through the outer listener.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;

class PrivacyRefuseClickListener implements View.OnClickListener {
    final PrivacyPolicyDialogClickListener listener;

    PrivacyRefuseClickListener(PrivacyPolicyDialogClickListener privacypolicydialogclicklistener) {
        this.listener = privacypolicydialogclicklistener;
    }


    @Override
    public void onClick(View view) {
        DialogUtils.dismissConfirm();
        this.listener.activity.onPrivacyRefused();
    }
}
