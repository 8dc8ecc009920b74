/*
 * Posts the token to the local-certificate path and stores the answer's "cert" field for the
 * current user, then sends 2020.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

import com.google.gson.internal.StringMap;

/**
 * Downloads the user's offline signing certificate (1050) into the store.
 */
public class OfflineCertTask extends CossTask {
    public OfflineCertTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        StringMap<Object> data = call("m2/reqlocalcert", body("accessToken", token()));
        // The value is always stored under the SM2 tag. A failed commit throws, so 2020 is not
        // sent in that case.
        CertStore.getInstance(context).setValue(user(), "_SM2_OFFLINE_SIGN_CERT", String.valueOf(data.get("cert")));
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
