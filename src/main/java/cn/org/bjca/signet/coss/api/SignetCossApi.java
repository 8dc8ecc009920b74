/*
 * Runs one component request at a time. start sets the shared busy flag, clears the shared result
 * maps, installs a static callback and opens the component activity. When the activity finishes,
 * the callback copies ERR_CODE and ERR_MSG into the result bean, and each public method's Runnable
 * then adds its own fields and calls the caller. cossClearCert skips all of this and works
 * synchronously.
 */
package cn.org.bjca.signet.coss.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.org.bjca.signet.coss.bean.CossGetUserStateResult;
import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.bean.CossResultBase;
import cn.org.bjca.signet.coss.bean.CossSignResult;
import cn.org.bjca.signet.coss.component.core.activity.CoreApi;
import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;
import cn.org.bjca.signet.coss.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.coss.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.enums.CertType;
import cn.org.bjca.signet.coss.interfaces.CossGetUserStateCallBack;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSignCallBack;

/**
 * Entry point of the signing component. Each asynchronous call starts SignetCossApiActivity with a
 * request code; the activity reports through SignetCossApiActivity.callBack once the result fields
 * are in CommonParams.params, and the fields are handed to the caller as a result bean.
 */
public class SignetCossApi {
    /**
     * 1001 is also in PinErrorCodes.pinCodes and 1005 in RequestConfig.webPageCodes; 1080 is in
     * neither set.
     */
    static final int REQ_USER_STATE = 1080;
    static final int REQ_CERT_BY_AUTH_CODE = 1005;
    static final int REQ_SIGN_BY_ID = 1001;
    private static SignetCossApi instance;

    private SignetCossApi() {
    }

    /**
     * Every call writes appId and servUrl, even when the instance already exists, so the last
     * values given apply to all later requests of the one shared instance.
     */
    public static synchronized SignetCossApi getCossApiInstance(String appId, String servUrl) {
        SignetCossApiCore.appId = appId;
        SignetCossApiCore.servUrl = servUrl;
        if (instance == null) {
            instance = new SignetCossApi();
        }
        return instance;
    }

    public void cossGetUserState(Context context, String msspId, final CossGetUserStateCallBack callBack) {
        final CossGetUserStateResult result = new CossGetUserStateResult();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_MSSP_ID", msspId);
        start(context, REQ_USER_STATE, bundle, result, new Runnable() {
            @Override
            public void run() {
                // Runs after start has set the error fields; a non-String value under this key
                // would throw ClassCastException here.
                result.setUserStateCode((String) CommonParams.params.get("USER_STATE_CODE"));
                callBack.onGetUserState(result);
            }
        });
    }

    public void cossReqCert(Context context, String authCode, final CossReqCertCallBack callBack) {
        final CossReqCertResult result = new CossReqCertResult();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_ACTIVE_CODE", authCode);
        start(context, REQ_CERT_BY_AUTH_CODE, bundle, result, new Runnable() {
            @Override
            public void run() {
                result.setMsspId((String) CommonParams.params.get("USER_MSSPID"));
                callBack.onCossReqCert(result);
            }
        });
    }

    public void cossSign(Context context, String msspId, String signId, final CossSignCallBack callBack) {
        final CossSignResult result = new CossSignResult();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_MSSP_ID", msspId);
        bundle.putString("BUNDLE_KEY_SIGN_ID", signId);
        start(context, REQ_SIGN_BY_ID, bundle, result, new Runnable() {
            @Override
            public void run() {
                result.setSignId((String) CommonParams.params.get("SIGN_ID"));
                result.setSignature((String) CommonParams.params.get("SIGN_RESULT"));
                result.setCert((String) CommonParams.params.get("SIGN_CERT"));
                callBack.onCossSign(result);
            }
        });
    }

    /** Local only: removes the user's certificates and keys from the store. */
    public CossResultBase cossClearCert(Context context, String msspId, CertType certType) {
        // Does not touch the busy flag or the shared maps, so it can run while an activity request
        // is open.
        SignetBaseResult base = CoreApi.deleteCert(context, msspId, certType);
        CossResultBase result = new CossResultBase();
        result.setErrCode(base.getErrCode());
        result.setErrMsg(base.getErrMsg());
        return result;
    }

    private static void start(Context context, int reqCode, Bundle bundle, final CossResultBase result,
                              final Runnable deliver) {
        // While another request runs, the caller's callback runs at once, before start returns,
        // with code 0x81200001.
        if (SignetCossApiCore.apiUsing) {
            result.setErrCode("0x81200001");
            result.setErrMsg("接口正在使用中，请稍后再试");
            deliver.run();
            return;
        }
        SignetCossApiCore.apiUsing = true;
        // Cleared before the activity opens so that fields left by an earlier request are not read
        // back as this one's; userInfo is not cleared here.
        CommonParams.params.clear();
        CommonParams.tempResults.clear();
        // SignetCossApiActivity holds a single static callback, so each start replaces the
        // previous request's callback.
        SignetCossApiActivity.callBack = new SignetBaseCallBack() {
            @Override
            public void onSignetResult() {
                // The request is over once its result is out, so the caller may start the next one
                // from its callback.
                SignetCossApiCore.apiUsing = false;
                // String.valueOf turns a missing key into the text "null", so errCode and errMsg
                // are never null once this runs.
                result.setErrCode(String.valueOf(CommonParams.params.get("ERR_CODE")));
                result.setErrMsg(String.valueOf(CommonParams.params.get("ERR_MSG")));
                deliver.run();
            }
        };
        Intent intent = new Intent(context, SignetCossApiActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("BUNDLE_KEY_REQ_CODE", reqCode);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
