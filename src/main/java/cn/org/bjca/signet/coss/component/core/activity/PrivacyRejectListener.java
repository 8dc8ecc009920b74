/*
 * Click handler that records "REJECT" under the user's "_PRIVACY_READ_STATUS" key, closes the
 * confirm dialog and calls onPrivacyRefused on the activity reached through the policy listener.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.view.View;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;

class PrivacyRejectListener implements View.OnClickListener {
    final PrivacyPolicyClickListener policyListener;

    PrivacyRejectListener(PrivacyPolicyClickListener policyListener) {
        this.policyListener = policyListener;
    }

    @Override
    public void onClick(View view) {
        try {
            CertStore.getInstance(this.policyListener.activity).setValue(this.policyListener.activity.msspId, "_PRIVACY_READ_STATUS", "REJECT");
        } catch (CertStoreException e) {
            // A store failure is only printed, so the dialog still closes and the refusal callback
            // still runs.
            e.printStackTrace();
        }
        DialogUtils.dismissConfirm();
        this.policyListener.activity.onPrivacyRefused();
    }
}
