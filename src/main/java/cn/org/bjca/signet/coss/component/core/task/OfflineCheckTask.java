/*
 * Sends 2020 when either offline signing certificate is stored for the current user, otherwise
 * ends with error 0x14300001.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

/**
 * Whether an offline signing certificate is stored for the user (1061).
 */
public class OfflineCheckTask extends CossTask {
    public OfflineCheckTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        // getValue gives "" for a missing key, so an absent value and an empty one are treated the
        // same, and one non-empty tag is enough.
        if (StringUtils.isEmpty(CertStore.getInstance(context).getValue(user(), "_SM2_OFFLINE_SIGN_CERT"))
                && StringUtils.isEmpty(CertStore.getInstance(context).getValue(user(), "_RSA_OFFLINE_SIGN_CERT"))) {
            throw new CertStoreException("0x14300001", "本地无证书");
        }
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
