/*
 * Agree handler of the dialog that PrivacyPolicyDialogClickListener opens. It closes the dialog
 * and calls dispatchOperation without writing any acceptance to CertStore, unlike
 * PrivacyAcceptClickListener.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;

class PrivacyAgreeClickListener implements View.OnClickListener {
    final PrivacyPolicyDialogClickListener listener;

    PrivacyAgreeClickListener(PrivacyPolicyDialogClickListener privacypolicydialogclicklistener) {
        this.listener = privacypolicydialogclicklistener;
    }


    @Override
    public void onClick(View view) {
        DialogUtils.dismissConfirm();
        this.listener.activity.dispatchOperation();
    }
}
