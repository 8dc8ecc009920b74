/*
 * Shows a notice whose title and content come from the "noticeTitle" and "noticeContent" extras.
 * The content is set in a TextView and, wrapped in a bare html body, loaded into a platform
 * WebView. After each page finishes, injected JavaScript limits images to the page width. The back
 * image closes the screen.
 */
package com.landatro.doctormrb.ui.main.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.beizhong.R;

/**
 * 公告详情
 */
public class HomeNoticeActivity extends AppCompatActivity {
    @BindView(R.id.iv_reset_back)
    ImageView ivResetBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.wb_notice)
    WebView wbNotice;

    private String noticeContent;
    private String noticeTitle;
    private String htmlContent;


    /**
     * A null base URL gives relative links in the content no base to resolve against. toString on
     * the String returns it unchanged.
     */
    private void initWebView(String html) {
        wbNotice.getSettings().setJavaScriptEnabled(true);
        wbNotice.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Uses the http.agent system property as the user agent instead of the WebView's own
        // default.
        wbNotice.getSettings().setUserAgentString(System.getProperty("http.agent"));
        wbNotice.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wbNotice.getSettings().setAppCacheEnabled(true);
        wbNotice.getSettings().setDomStorageEnabled(true);
        wbNotice.setWebViewClient(new NoticeWebViewClient());
        wbNotice.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    private class NoticeWebViewClient extends WebViewClient {
        /**
         * Every link opens in this same WebView; returning true stops the system from handling it
         * elsewhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectImageScaling();//加载完页面后缩放内容中的图片
        }
    }

    /**
     * Caps each img at maxWidth 100% with height auto so the aspect ratio is kept. It runs as a
     * javascript: URL, which needs the JavaScript setting enabled in initWebView.
     */
    private void injectImageScaling() {      //利用js解决内容中图片尺寸的缩放
        wbNotice.loadUrl(
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "})()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        noticeContent = intent.getStringExtra("noticeContent");
        noticeTitle = intent.getStringExtra("noticeTitle");
        tvTopTitle.setText(noticeTitle);
        tvNotice.setText(noticeContent);
        // A null noticeContent becomes the literal text "null" inside the body.
        htmlContent = "<html><body>" + (noticeContent) + "</body></html>";
        initWebView(htmlContent);
    }

    /**
     * The title is bound here as well, but only iv_reset_back has a case, so taps on the title do
     * nothing.
     */
    @OnClick({R.id.tv_top_title, R.id.iv_reset_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_reset_back:
                finish();
                break;

        }
    }
}
