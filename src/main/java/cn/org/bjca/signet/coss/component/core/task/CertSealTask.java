/*
 * Posts the access token and the image id from BUNDLE_KEY_IMAGEID to the seal-image path. report
 * keeps the server data as JSON under SEAL_IMAGE and sends 2020, and a status other than 200 ends
 * as an error.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;

/**
 * The enterprise seal image (1063): the CA server's answer is the result (SEAL_IMAGE).
 */
public class CertSealTask extends CossTask {
    private final Bundle args;

    public CertSealTask(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        report("m2/getenterprisesealimage", body("accessToken", token(), "imageId", args.getString("BUNDLE_KEY_IMAGEID")), "SEAL_IMAGE");
    }
}
