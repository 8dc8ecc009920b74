/*
 * Posts the current user's access token to the server once: the user id comes from the status
 * store, the token from CertStore under that id, and the reply is parsed as a Map and then
 * dropped.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.util.Log;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;

import java.util.Collections;
import java.util.Map;

/**
 * Asks the CA server to activate the current user again (page action "reactive"); nothing waits
 * for the answer.
 */
public class ReactiveRunnable implements Runnable {
    private final Context context;

    public ReactiveRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // A CertStoreException from the store or from the post is only logged, so the page gets no
        // result either way.
        try {
            String user = CertStatusUtils.getString(context, "CURRENT_MSSP_ID");
            HttpClientUtil.post(context, "m/reactive", Collections.singletonMap("accessToken",
                    CertStore.getInstance(context).getValue(user, "_TOKEN")), Map.class);
        } catch (CertStoreException e) {
            Log.e("signet", "reactive: " + e.getMessage());
        }
    }
}
