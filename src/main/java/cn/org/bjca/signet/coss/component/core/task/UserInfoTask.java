package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;

/**
 * The devices the user's key is bound to (1066): the CA server's answer is the result (DEVICE_LIST).
 */
public class UserInfoTask extends CossTask {
    private final Bundle args;

    public UserInfoTask(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        report("m2/getdevicelist", body("accessToken", token(), "deviceId", args.getString("BUNDLE_KEY_DEVICE_ID")), "DEVICE_LIST");
    }
}
