/*
 * Starts a sign job for one sign id: the id is checked, the server's init reply is kept as JSON in
 * the shared temp results, and the handler is then told to continue to the PIN step.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

/**
 * Opens the sign job for the sign id at the CA server and keeps it (TEMP_SIGNINIT_RESULT) for the
 * PIN step (2118).
 */
public class SignIdTask extends CossTask {
    private final String signId;

    public SignIdTask(Context context, Handler handler, String signId) {
        super(context, handler);
        this.signId = signId;
    }

    @Override
    void work() throws CertStoreException {
        // The check comes before any server call, so an empty id fails at once with code
        // 0x12100000 and no request is sent.
        if (StringUtils.isEmpty(signId)) {
            throw new CertStoreException("0x12100000", "参数异常 :签名数据ID不能为空");
        }
        CommonParams.tempResults.put("TEMP_SIGNINIT_RESULT",
                JsonUtil.toJson(call("/mobile/v1/signinit", body("accessToken", token(), "signId", signId))));
        MessageDispatcher.sendMessage(2118, null, handler);
    }
}
