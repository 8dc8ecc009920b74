/*
 * Posts the auth code, the identity fields, the organisation and the device information to the
 * activation path. storeUser then makes the returned user current and keeps its token and policy,
 * so the PIN page (2036) opens for an active user.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Activates a user of an enterprise (1007/2202, or the identity page) with the kept auth code and
 * the given identity, then opens the PIN page (2036).
 */
public class EnterpriseActiveRunnable extends CossTask {
    private final Bundle args;

    public EnterpriseActiveRunnable(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        // An auth code passed in the bundle takes precedence over the kept AUTH_CODE. Only null
        // falls back, so an empty string is sent as it is.
        String authCode = args.getString("BUNDLE_KEY_ACTIVE_CODE");
        storeUser(call("m2/activedevice", body("authCode", authCode != null ? authCode : CommonParams.params.get("AUTH_CODE"),
                "name", args.getString("BUNDLE_KEY_USER_NAME"), "idCard", args.getString("BUNDLE_KEY_USER_CARDNUMBER"),
                "cardType", args.getString("BUNDLE_KEY_CARD_TYPE"), "org", args.getString("BUNDLE_KEY_ENTER_ORG"),
                "deviceInfo", MessageDispatcher.getDeviceInfo(context))));
        // This message is not reached if storeUser or the call throws, and run() then reports the
        // error.
        MessageDispatcher.sendMessage(2036, null, handler);
    }
}
