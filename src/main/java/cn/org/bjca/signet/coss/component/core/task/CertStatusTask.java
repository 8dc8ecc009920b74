/*
 * Queries the CA server for the key state and keeps the state and the formatted lock time in
 * CommonParams.params, then sends 2020. Unlike CertPinTask, a locked key is not an error here, so
 * the caller reads KEY_STATE itself.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

/**
 * State of the user's key at the CA server (1065): KEY_STATE and, when locked, LOCK_TIME.
 */
public class CertStatusTask extends CossTask {
    public CertStatusTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    void work() throws CertStoreException {
        GetKeyStateResponse state = HttpClientUtil.post(context, "m2/getuserkeystate", body("accessToken", token()),
                GetKeyStateResponse.class);
        CommonParams.params.put("KEY_STATE", state.getState());
        // LOCK_TIME is written for every state, not only for a locked key.
        CommonParams.params.put("LOCK_TIME", MessageDispatcher.formatLockTime(state.getLockTime()));
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
