package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;

/**
 * Fetches the user's issued certificates (1060): the CA server's answer is the result (USER_CERT).
 */
public class CertDownloadTask extends CossTask {
    public CertDownloadTask(Context context, Handler handler, Bundle args) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        report("/mobile/v1/askForCert", body("accessToken", token()), "USER_CERT");
    }
}
