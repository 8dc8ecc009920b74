/*
 * Asks the server for the user's issued certificate with the access token. An empty answer leaves
 * local state untouched; a present one is stored and the user's status entry is cleared.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import com.google.gson.internal.StringMap;

/**
 * Asks whether the user's certificate has been issued: stores it (2116) or reports it as not yet
 * generated (2028).
 */
public class WaitingCheckTask extends CossTask {
    public WaitingCheckTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        StringMap<Object> data = call("/mobile/v1/askForCert", body("accessToken", token()));
        // A missing or null cert field becomes "", which takes the not-yet-issued branch.
        String cert = data.get("cert") == null ? "" : String.valueOf(data.get("cert"));
        if (StringUtils.isEmpty(cert)) {
            MessageDispatcher.sendMessage(2028, null, handler);
            return;
        }
        // The certificate is stored under _SM2_SIGN_CERT, the key CertStatusUtils.certNotAfter
        // reads; the status entry keyed by the user id is then cleared to "".
        CertStore.getInstance(context).setValue(user(), "_SM2_SIGN_CERT", cert);
        CertStatusUtils.putString(context, user(), "");
        MessageDispatcher.sendMessage(2116, null, handler);
    }
}
