/*
 * View manager that exposes an Android WebView to React Native under the name ReactWebview. Each
 * @ReactProp setter maps one JS prop to a single WebView call, so the prop names must match those
 * used in JavaScript. createViewInstance builds the view, sets its initial zoom by screen width on
 * devices below API 21, and attaches a long-click listener that receives this manager.
 */
package com.landatro.doctormrb.rn;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.zhuxing.baseframe.BaseApplication;

public class ReactWebview extends SimpleViewManager {
    @Override
    public String getName() {
        return "ReactWebview";
    }

    @ReactProp(name = "ZoomControls")
    public void setBuiltInZoomControls(WebView webView, boolean built) {
        webView.getSettings().setBuiltInZoomControls(built);
    }

    @ReactProp(name = "DisplayZoomControls")
    public void setDisplayZoomControls(WebView webView, boolean dis) {
        webView.getSettings().setDisplayZoomControls(dis);
    }

    /**
     * Turns JavaScript execution inside the loaded page on or off.
     */
    @ReactProp(name = "js")
    public void setJavaScriptEnabled(WebView webView, boolean js) {
        webView.getSettings().setJavaScriptEnabled(js);
    }

    /**
     * With a null base URL the page loads as about:blank, so relative links in the HTML have no
     * base to resolve against.
     */
    @ReactProp(name = "dataString")
    public void setLoadData(WebView webView, String data) {
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @ReactProp(name = "url")
    public void setLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @ReactProp(name = "viewMode")
    public void setLoadWithOverviewMode(WebView webView, boolean view) {
        // Whatever the prop value, this also switches the layout to NARROW_COLUMNS.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(view);
    }

    @ReactProp(name = "SupportZoom")
    public void setSupportZoom(WebView webView, boolean zoom) {
        webView.getSettings().setSupportZoom(zoom);
    }

    @ReactProp(name = "viewPort")
    public void setUseWideViewPort(WebView webView, boolean viewPo) {
        webView.getSettings().setUseWideViewPort(viewPo);
    }


    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {

        // The width is read in pixels from the default display of the application's window
        // manager.
        WindowManager winManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        WebView webView = new WebView(reactContext);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 适配api 版本21 以下 WebView 自适应屏幕
            Log.e("tag_width","======="+width);
            // setInitialScale takes a percentage. For example, a 1080-pixel-wide screen gets 130,
            // a 720-pixel screen gets 100, and a 480-pixel screen falls to 25.
            if (width > 1000) {       //1080  const
                webView.setInitialScale(130);
            } else if (width > 700) { // 720   const
                webView.setInitialScale(100);
            } else {                // 480    const
                webView.setInitialScale(25);
            }
        }

        // 设置WebView长按监听
        webView.setOnLongClickListener(new WebviewLongClickListener(this));

        return webView;
    }
}
