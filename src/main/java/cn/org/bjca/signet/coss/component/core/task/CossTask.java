package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.protocol.CossResponseBase;

import com.google.gson.internal.StringMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A worker step: the spinner shows while it runs; a failure goes to the handler as an error
 * (2111), anything else reports by its own message code.
 */
abstract class CossTask implements Runnable {
    final Context context;
    final Handler handler;

    CossTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        DialogUtils.showLoading(context);
    }

    @Override
    public final void run() {
        try {
            work();
        } catch (CertStoreException e) {
            MessageDispatcher.sendError(e, handler);
        } catch (Exception e) {
            MessageDispatcher.sendError(new CertStoreException(String.valueOf(e.getMessage())), handler);
        } finally {
            DialogUtils.dismissLoading();
        }
    }

    abstract void work() throws Exception;

    String user() {
        return CertStatusUtils.getString(context, "CURRENT_MSSP_ID");
    }

    String token() throws CertStoreException {
        return CertStore.getInstance(context).getValue(user(), "_TOKEN");
    }

    static int reqCode() {
        return Integer.parseInt(String.valueOf(CommonParams.params.get("REQ_CODE")));
    }

    /** Request body from key/value pairs. */
    static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            body.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return body;
    }

    /** POST to the CA server; the data of a status-200 answer, else the server's message as error. */
    StringMap<Object> call(String path, Map<String, Object> body) throws CertStoreException {
        CossResponseBase response = HttpClientUtil.post(context, path, body, CossResponseBase.class);
        if (response.getStatus() != 200) {
            throw new CertStoreException(response.getMessage());
        }
        return response.getData() == null ? new StringMap<Object>() : response.getData();
    }

    /** Keeps an activated user: id, access token and the app's certificate policy. */
    void storeUser(StringMap<Object> data) throws CertStoreException {
        String userId = String.valueOf(data.get("userId"));
        CertStatusUtils.putString(context, "CURRENT_MSSP_ID", userId);
        CertStatusUtils.putString(context, "APP_POLICY", String.valueOf(data.get("appPolicy")));
        CertStore.getInstance(context).addUser(userId);
        CertStore.getInstance(context).setValue(userId, "_TOKEN", String.valueOf(data.get("accessToken")));
        CommonParams.params.put("USER_MSSPID", userId);
    }

    /** Ends the request successfully with the server's answer under resultKey. */
    void report(String path, Map<String, Object> body, String resultKey) throws CertStoreException {
        CommonParams.params.put(resultKey, JsonUtil.toJson(call(path, body)));
        MessageDispatcher.sendMessage(2020, null, handler);
    }
}
