package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * The mobile number from the phone page is checked with the kept auth code; then the identity page
 * follows (2024).
 */
public class InputMobileRunnable extends CossTask {
    private final Bundle args;

    public InputMobileRunnable(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        call("m2/precheck", body("authCode", CommonParams.params.get("AUTH_CODE"), "mobile",
                args.getString("BUNDLE_KEY_USER_MOBILE")));
        MessageDispatcher.sendMessage(2024, null, handler);
    }
}
