package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;

/**
 * The enterprise seal information of the user (1062): the CA server's answer is the result (SEAL_INFO).
 */
public class CertInfoTask extends CossTask {
    private final Bundle args;

    public CertInfoTask(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        report("m2/getenterpriseseal", body("accessToken", token(), "orgName", args.getString("BUNDLE_KEY_ENTER_ORG")), "SEAL_INFO");
    }
}
