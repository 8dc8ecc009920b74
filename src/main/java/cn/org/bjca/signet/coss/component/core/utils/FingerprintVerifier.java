package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;

/**
 * Fingerprint unlock of the stored PIN is a device step this build does not offer: the request
 * ends with the "no fingerprint support" result.
 */
class FingerprintVerifier {
    static void verify(Context context, Handler handler, String msspId) {
        MessageDispatcher.dispatchError(new CertStoreException("0x14200004", "设备不支持指纹"), handler);
    }

    static void verifyLegacy(Context context, Handler handler, String msspId) {
        verify(context, handler, msspId);
    }
}
