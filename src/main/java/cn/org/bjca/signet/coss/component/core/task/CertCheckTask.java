package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.config.RequestConfig;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Before a request that uses the local certificate: one expired for more than a month has to be
 * downloaded again. Then the request goes on (2023).
 */
public class CertCheckTask extends CossTask {
    private static final long MONTH = 30L * 24 * 3600 * 1000;

    public CertCheckTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        if (!RequestConfig.webPageCodes.contains(reqCode())
                && CertStatusUtils.certNotAfter(context) < System.currentTimeMillis() - MONTH) {
            throw new CertStoreException("0x81400005", "证书过期超过一个月，请去重新下载证书");
        }
        MessageDispatcher.sendMessage(2023, null, handler);
    }
}
