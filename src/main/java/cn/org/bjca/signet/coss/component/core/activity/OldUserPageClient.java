/*
 * WebViewClient for the old-user page: once olduser.html finishes loading it passes the stored
 * string, which SignetCossApiActivity fills with a JSON list of ID card types, to the page's
 * getIDType function, and it hands SSL errors to MessageDispatcher together with the activity's
 * WebView.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;

class OldUserPageClient extends WebViewClient {
    final SignetCossApiActivity activity;
    final String idType;

    OldUserPageClient(SignetCossApiActivity activity, String idType) {
        super();
        this.activity = activity;
        this.idType = idType;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.equalsIgnoreCase("file:///android_asset/CossPages/olduser.html")) {
            this.activity.webView.loadUrl("javascript:getIDType('" + idType + "')");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        SignetCossApiActivity activity = this.activity;
        MessageDispatcher.handleSslError(activity, activity.webView, handler, error);
    }
}
