package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * After a certificate is stored. Fingerprint set-up (1031/1033) is a device step this build does
 * not offer; every other request is done (2020).
 */
public class FingerprintTask extends CossTask {
    public FingerprintTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        int reqCode = reqCode();
        if (reqCode == 1031 || reqCode == 1033) {
            throw new CertStoreException("0x14200004", "设备不支持指纹");
        }
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
