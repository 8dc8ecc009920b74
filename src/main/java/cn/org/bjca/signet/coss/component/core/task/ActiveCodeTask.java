package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import java.util.Map;

/**
 * Checks the activation (auth) code with the CA server, keeps it for the activation and opens the
 * PIN page (2036), where the user sets the PIN of the new key.
 */
public class ActiveCodeTask extends CossTask {
    private final Bundle args;

    public ActiveCodeTask(Context context, Handler handler, Bundle args) {
        super(context, handler);
        this.args = args;
    }

    @Override
    void work() throws CertStoreException {
        String authCode = args.getString("BUNDLE_KEY_ACTIVE_CODE");
        if (StringUtils.isEmpty(authCode)) {
            throw new CertStoreException("0x12100000", "参数异常 :授权码不能为空");
        }
        HttpClientUtil.post(context, "m2/precheck", body("authCode", authCode), Map.class);
        CommonParams.params.put("AUTH_CODE", authCode);
        CertStatusUtils.putString(context, "CERT_UPDATE_STATUS", "");
        MessageDispatcher.sendMessage(2036, null, handler);
    }
}
