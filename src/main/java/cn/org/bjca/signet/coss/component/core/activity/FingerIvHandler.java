/*
 * Main-thread Handler that, on message 0, picks how the user confirms the operation. It reads the
 * user's "_FINGER_IV" entry from CertStore and starts fingerprint verification when that value is
 * non-empty. Otherwise it shows the letter keyboard. Other message codes are ignored.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

class FingerIvHandler extends Handler {
    final SignetCossApiActivity activity;

    FingerIvHandler(SignetCossApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            String fingerIv = "";
            try {
                fingerIv = CertStore.getInstance(this.activity).getValue(this.activity.msspId, "_FINGER_IV");
            } catch (CertStoreException e) {
                // Execution continues after the error is dispatched, with fingerIv still at its
                // initial value, so a prompt is shown as well as the error.
                MessageDispatcher.dispatchError(e, this.activity.handler);
            }
            // A stored fingerprint IV means fingerprint verification is set up
            if (!StringUtils.isEmpty(fingerIv)) {
                DialogUtils.startFingerprintVerify(this.activity, this.activity.handler, this.activity.msspId);
            } else {
                DialogUtils.showLetterKeyboard(this.activity, true, this.activity.handler);
            }
        }
    }
}
