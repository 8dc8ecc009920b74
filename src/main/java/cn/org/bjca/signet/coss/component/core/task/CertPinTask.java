/*
 * Asks the CA server for the state of the key and refuses a locked key with a message that
 * includes the formatted lock time. It then reads the app policy saved at activation (APP_POLICY)
 * and takes the first certificate policy whose generation type is COORDINATION. Its algorithm
 * policy and sign type are written as JSON under TEMP_SIGNINIT_RESULT before 2118 is sent. If no
 * policy matches, the request ends with a parameter error.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.coss.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.coss.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * Before asking for the PIN of the user's collaborative key (1031/1033/3004): the key must not be
 * locked; the key's policy is kept as the pending job description (2118).
 */
public class CertPinTask extends CossTask {
    public CertPinTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        GetKeyStateResponse state = HttpClientUtil.post(context, "m2/getuserkeystate", body("accessToken", token()),
                GetKeyStateResponse.class);
        // The state is compared ignoring case, and every other state goes on.
        if ("PIN_LOCKED".equalsIgnoreCase(state.getState())) {
            throw new CertStoreException("密钥已冻结,请 " + MessageDispatcher.formatLockTime(state.getLockTime()) + "后重试");
        }
        AppPolicy policy = JsonUtil.fromJson(CertStatusUtils.getString(context, "APP_POLICY"), AppPolicy.class);
        // The first matching policy wins, and the return ends the search there.
        for (CertPolicy certPolicy : policy.getCertPolicys()) {
            if ("COORDINATION".equalsIgnoreCase(certPolicy.getCertGenType())) {
                // TEMP_SIGNINIT_RESULT is the job key PinSubmitTask reads by default.
                CommonParams.tempResults.put("TEMP_SIGNINIT_RESULT", JsonUtil.toJson(body("algoPolicy",
                        certPolicy.getAlgoPolicy(), "signType", certPolicy.getSignType(), "memo", "")));
                MessageDispatcher.sendMessage(2118, null, handler);
                return;
            }
        }
        throw new CertStoreException("0x12100000", "参数异常 :无匹配算法的证书");
    }
}
