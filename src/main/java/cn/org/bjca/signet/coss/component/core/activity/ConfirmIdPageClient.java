/*
 * WebViewClient for the ID confirmation page. It routes SSL errors to
 * MessageDispatcher.handleSslError, using the activity and WebView of the owning OcrResultHandler.
 * When confirmID.html finishes loading, it clears the WebView cache and calls the page's
 * captureIdCardCallBack. That call passes a JSON object with the name, card number and period from
 * CommonParams.userInfo, plus a match flag built from the two codes given to the constructor.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.bjca.signet.coss.component.core.bean.params.ConfirmIdPageInfoBean;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

class ConfirmIdPageClient extends WebViewClient {
    final OcrResultHandler owner;
    final int expected;
    final int actual;

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        MessageDispatcher.handleSslError(owner.activity, owner.activity.webView, handler, error);
    }

    ConfirmIdPageClient(OcrResultHandler ownerHandler, int expectedCode, int actualCode) {
        super();
        owner = ownerHandler;
        expected = expectedCode;
        actual = actualCode;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.equalsIgnoreCase("file:///android_asset/CossPages/confirmID.html")) {
            owner.activity.webView.clearCache(true);
            boolean matched = false;
            // An expected value of -1 leaves matched false, 0 accepts any actual value of 0 or
            // more, and any other value needs an exact match; for example expected 2 with actual 3
            // gives false, while expected 0 with actual 3 gives true.
            if (expected != -1) {
                matched = actual >= expected;
                if (expected != 0) {
                    matched = actual == expected;
                }
            }
            ConfirmIdPageInfoBean pageInfoBean = new ConfirmIdPageInfoBean();
            pageInfoBean.setName(CommonParams.userInfo.get("USER_NAME"));
            pageInfoBean.setCardNum(CommonParams.userInfo.get("USER_ID_CARD_NUMBER"));
            pageInfoBean.setPeriod(CommonParams.userInfo.get("USER_ID_CARD_PERIOD"));
            owner.activity.webView.loadUrl("javascript:captureIdCardCallBack('" + JsonUtil.toJson
                    (pageInfoBean) + "','" + matched + "')");
        }
    }
}
