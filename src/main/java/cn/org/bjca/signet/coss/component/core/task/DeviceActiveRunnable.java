package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Activation with identity check (2203): the kept auth code and the identity from the page; the
 * PIN was given by the caller (USER_PIN) and goes on to key generation (2119).
 */
public class DeviceActiveRunnable extends CossTask {
    private final Bundle args;

    public DeviceActiveRunnable(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        storeUser(call("/mobile/v1/regWithAuthCodeWithIdenVerify", body("authCode", CommonParams.params.get("AUTH_CODE"),
                "name", args.getString("BUNDLE_KEY_USER_NAME"), "idCardNumber", args.getString("BUNDLE_KEY_USER_CARDNUMBER"),
                "cardType", args.getString("BUNDLE_KEY_CARD_TYPE"), "deviceInfo", MessageDispatcher.getDeviceInfo(context))));
        MessageDispatcher.sendMessage(2119, CommonParams.params.get("USER_PIN"), handler);
    }
}
