package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

import java.util.Map;

/**
 * The PIN page's answer {"pin": ...}: activates the user with the kept auth code (not for an
 * update, whose user is active) and hands the PIN on (2119) to generate the key.
 */
public class ActiveUserRunnable extends CossTask {
    private final String json;

    public ActiveUserRunnable(Context context, Handler handler, String json) {
        super(context, handler);
        this.json = json;
    }

    @Override
    void work() throws CertStoreException {
        Map<?, ?> page = JsonUtil.fromJson(json, Map.class);
        Object pin = page == null ? null : page.get("pin");
        if (pin == null || String.valueOf(pin).length() < 6 || String.valueOf(pin).length() > 12) {
            throw new CertStoreException("0x12100000", "请输入6-12位密码");
        }
        if (!CertStatusUtils.isCertUpdating(context)) {
            storeUser(call("/mobile/v1/regwithauthcode", body("authCode", CommonParams.params.get("AUTH_CODE"),
                    "version", "2.0", "deviceInfo", MessageDispatcher.getDeviceInfo(context))));
        }
        MessageDispatcher.sendMessage(2119, String.valueOf(pin), handler);
    }
}
