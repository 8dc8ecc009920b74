/*
 * Registers an anonymous user by posting an auth code and an account id, then saves what the
 * server returns for later tasks. The user id and app policy go to CertStatusUtils, which
 * AddSignDataTask and CertRequestTask read as "CURRENT_MSSP_ID" and "APP_POLICY". The user id and
 * mobile are put in the shared paramMap. The user is added to CertStore with its access token and
 * phone. Success sends message 2114, and a CertStoreException is sent as an error. The loading
 * dialog opened by the constructor is always dismissed.
 */
package cn.org.bjca.signet.coss.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.coss.component.core.bean.protocols.RegWithUserAccountRequest;
import cn.org.bjca.signet.coss.component.core.bean.protocols.RegWithUserAccountResponse;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants.ApiPaths;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants.BundleKeys;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.CertStatusUtils;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.HttpClientUtil;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

import java.util.HashMap;
import java.util.Map;

public class RegisterAnonymousUserTask implements BundleKeys, ApiPaths, Runnable {

    private Context context;
    private Handler handler;
    private Bundle args;
    /**
     * This is the only entry in the userInfo map; its value is the anonymous id from the bundle.
     */
    private final String userAccountKey = "USER_ACCOUNT";

    private RegisterAnonymousUserTask() {

    }

    /**
     * The loading dialog shown here is dismissed only by run()'s finally block.
     */
    public RegisterAnonymousUserTask(Context context, Handler handler, Bundle args) {
        this.context = context;
        this.handler = handler;
        this.args = args;
        DialogUtils.showLoading(context);
    }

    @Override
    public void run() {
        try {
            RegWithUserAccountRequest request = new RegWithUserAccountRequest();
            request.setAuthCode(args.getString("BUNDLE_KEY_ANONYMOUS_AUTHCODE"));
            request.setVersion("2.0");
            Map<String, String> userInfo = new HashMap<>();
            userInfo.put(userAccountKey, args.getString("BUNDLE_KEY_ANONYMOUS_ID"));
            request.setUserInfo(userInfo);
            // Device details are attached so the server registers this device together with the
            // account.
            request.setDeviceInfo(MessageDispatcher.getDeviceInfo(context));

            String postData = JsonUtil.toJson(request);
            RegWithUserAccountResponse response = HttpClientUtil.post(context, "m2/regwithuseraccount", postData,
                    RegWithUserAccountResponse.class);

            // Overwriting the current id switches later tasks to the newly registered user.
            CertStatusUtils.putString(context, "CURRENT_MSSP_ID", response.getUserId());
            CertStatusUtils.putString(context, "APP_POLICY", response.getAppPolicy());

            CommonParams.paramMap.put("USER_MSSPID", response.getUserId());
            CommonParams.paramMap.put("USER_MOBILE", response.getMobile());

            // The user entry is created first, and the token and phone are then stored under that
            // user's id.
            CertStore.getInstance(context).addUser(response.getUserId());

            CertStore.getInstance(context).setValue(response.getUserId(), "_TOKEN", response.getAccessToken());

            CertStore.getInstance(context).setValue(response.getUserId(), "_USER_PHONE", response.getMobile());

            MessageDispatcher.sendMessage(2114, null, handler);

        } catch (CertStoreException e) {
            MessageDispatcher.sendError(e, handler);

        }
        finally {
            DialogUtils.dismissLoading();
        }
    }
}
