package cn.org.bjca.signet.coss.component.core.utils;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.jsbridge.JsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages from worker threads, the pages and the popups to the activity's handler. An error puts
 * its code and text into CommonParams and sends 2111, which reports it and ends the request.
 */
public class MessageDispatcher {

    public static void dispatchCode(int what, Object obj, Handler handler) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessage(int what, Object obj, Handler handler) {
        dispatchCode(what, obj, handler);
    }

    public static void dispatch(int what, Object obj, Handler handler) {
        dispatchCode(what, obj, handler);
    }

    public static void dispatchError(CertStoreException e, Handler handler) {
        CommonParams.params.put("ERR_CODE", e.getCode());
        CommonParams.params.put("ERR_MSG", e.getMessage());
        dispatchCode(2111, null, handler);
    }

    public static void sendError(CertStoreException e, Handler handler) {
        dispatchError(e, handler);
    }

    /** The component's pages are local assets that call back through the activity's "coss" interface. */
    public static void bindWebView(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    /** Page actions arrive on the WebView's thread; they run on the UI thread like the rest of the flow. */
    public static void dispatchJsCall(final JsBridge bridge, final String action, final String param) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("startOperation".equals(action)) {
                    bridge.startOperation();
                } else if ("activeUser".equals(action)) {
                    bridge.activeUser(param);
                } else if ("showToast".equals(action)) {
                    bridge.showToast(param);
                } else if ("alertWarnig".equals(action)) {
                    bridge.alertWarnig(param);
                } else if ("reactive".equals(action)) {
                    bridge.reactive();
                } else if ("onSubmitIDInfo".equals(action)) {
                    bridge.onSubmitIDInfo(param);
                } else if ("inputNumber".equals(action)) {
                    bridge.inputNumber(param);
                } else if ("signSettingBack".equals(action)) {
                    bridge.signSettingBack();
                } else if ("userActiveDevice".equals(action)) {
                    bridge.userActiveDevice(param);
                } else if ("enterpriseActiveDevice".equals(action)) {
                    bridge.enterpriseActiveDevice(param);
                } else {
                    Log.e("signet", "unknown page action " + action);
                }
            }
        });
    }

    /** Pages with a bad certificate are not loaded. */
    public static void handleSslError(Activity activity, WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /** Remaining lock time in minutes, as shown to the user. */
    public static String formatLockTime(long minutes) {
        return minutes + "分钟";
    }

    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("deviceId", DeviceIdUtils.getDeviceId(context));
        info.put("deviceModel", Build.MODEL);
        info.put("osVersion", "Android " + Build.VERSION.RELEASE);
        return info;
    }
}
