/*
 * Accept handler of the dialog that PrivacyPolicyClickListener opens. It closes the dialog, stores
 * ACCEPTED under _PRIVACY_READ_STATUS for the activity's msspId in CertStore, then continues
 * through dispatchOperation.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;

class PrivacyAcceptClickListener implements View.OnClickListener {
    final PrivacyPolicyClickListener listener;

    PrivacyAcceptClickListener(PrivacyPolicyClickListener privacypolicyclicklistener) {
        this.listener = privacypolicyclicklistener;
    }


    @Override
    public void onClick(View v) {
        DialogUtils.dismissConfirm();
        try {
            CertStore.getInstance(this.listener.activity).setValue(this.listener.activity.msspId, "_PRIVACY_READ_STATUS",
                    "ACCEPTED");

        } catch (CertStoreException e) {
            e.printStackTrace();
        }
        this.listener.activity.dispatchOperation();
    }
}
