package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Starts a certificate update: the key is generated again (through the PIN page, 2031) and the new
 * certificate replaces the old one once issued.
 */
public class RenewCertTask extends CossTask {
    public RenewCertTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() {
        CertStatusUtils.putString(context, "CERT_UPDATE_STATUS", "UPDATING");
        MessageDispatcher.sendMessage(2031, null, handler);
    }
}
