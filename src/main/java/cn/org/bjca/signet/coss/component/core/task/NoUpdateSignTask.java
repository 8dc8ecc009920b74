package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Signs the user in at the CA server before the requested action (2117). The user-state request
 * (1080) reports the server's state for the user; other requests need state "200".
 */
public class NoUpdateSignTask extends CossTask {
    public NoUpdateSignTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        String state = String.valueOf(call("/mobile/v1/userlogin", body("accessToken", token())).get("userState"));
        if (reqCode() == 1080) {
            CommonParams.params.put("USER_STATE_CODE", state);
        } else if (!"200".equals(state)) {
            throw new CertStoreException("0x81100002", "用户不存在或已注销");
        }
        MessageDispatcher.sendMessage(next(), null, handler);
    }

    int next() {
        return 2117;
    }
}
