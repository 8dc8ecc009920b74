/*
 * Shows the page whose address arrives in the "targeturl" extra in an in-app WebView, under a
 * title bar filled from "targetName". onCreate binds the views, builds the loading dialog and
 * calls initWebView. initWebView configures the settings, removes injected JS interfaces, starts
 * the load and attaches two clients. AdvertWebViewClient shows and dismisses the dialog around
 * each load and turns tel: links into call intents, parking one in pendingCallIntent while
 * CALL_PHONE is requested. FullscreenChromeClient moves video fullscreen views into the fl_video
 * frame and switches the orientation. Both the back key and the back button step through WebView
 * history before finishing.
 */
package com.landatro.doctormrb.ui.main.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.view.LoadingDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhuxing.baseframe.utils.LogUtils;

public class AdvertisActivity extends FragmentActivity {

	@BindView(R.id.wb_advers)
	WebView wbAdvers;
	@BindView(R.id.tv_top_title)
	TextView tvTopTitle;
	@BindView(R.id.ll_go_back)
	LinearLayout llGoBack;
	/**
	 * Created in onCreate before initWebView runs, so onPageStarted can show it without a null
	 * check.
	 */
	private LoadingDialog loadingDialog;
	private String targetUrl;
	private String targetName;
	/**
	 * Call intent held while the CALL_PHONE request with code 1 is pending;
	 * onRequestPermissionsResult starts or drops it and then clears it.
	 */
	private Intent pendingCallIntent;
	@BindView(R.id.fl_video)
	FrameLayout mLayout;
	/**
	 * Non-null exactly while a fullscreen view is shown; both chrome client callbacks use it as
	 * their guard.
	 */
	View customView;
	IX5WebChromeClient.CustomViewCallback customViewCallback;
	@BindView(R.id.con_top_layout)
	RelativeLayout conTopLayout;
	@BindView(R.id.fab_delete)
	FloatingActionButton fabDelete;

	/**
	 * Settings apply in call order, so later calls win: disableRiskySettings runs after the block
	 * below and leaves both file-URL access switches off by the time the page loads.
	 */
	private void initWebView(String url) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WebSettings settings = wbAdvers.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(true);
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(2);
		settings.setAppCacheEnabled(true);
		settings.setSupportZoom(true);
		settings.setDatabaseEnabled(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);
		settings.setAllowUniversalAccessFromFileURLs(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setJavaScriptEnabled(true);
		// setMixedContentMode exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(0);
		}
		disableRiskySettings(settings);
		removeJsInterfaces(wbAdvers);
		wbAdvers.loadUrl(url);
		wbAdvers.removeJavascriptInterface("searchBoxJavaBridge_");
		settings.setPluginState(WebSettings.PluginState.ON);
		wbAdvers.setWebChromeClient(new FullscreenChromeClient());
		wbAdvers.setWebViewClient(new AdvertWebViewClient());
		wbAdvers.setDrawingCacheEnabled(true);
	}

	/**
	 * Matches the window flags to the orientation. Landscape, which onShowCustomView requests for
	 * video, hides the status bar; portrait brings it back. Square and undefined orientations
	 * leave the flags unchanged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int orientation = newConfig.orientation;

		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:// 横屏
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		case Configuration.ORIENTATION_PORTRAIT:// 竖屏
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			break;
		case Configuration.ORIENTATION_SQUARE:
			break;
		case Configuration.ORIENTATION_UNDEFINED:
			break;
		}
	}

	@SuppressLint("RestrictedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advers);
		ButterKnife.bind(this);
		AppUtils.setTintPrimary(conTopLayout);
		ImmersionBar.with(this).init();

		// Either extra may be missing; a null targetName is shown as the text "null" because of
		// the "" + concatenation below.
		Intent intent = getIntent();
		targetUrl = intent.getStringExtra("targeturl");
		targetName = intent.getStringExtra("targetName");
		loadingDialog = LoadingDialog.create(AdvertisActivity.this, "数据加载中...", new ProgressBar(AdvertisActivity.this));
		// The button only stops the current load; it is hidden below, and the chrome client also
		// keeps it hidden.
		fabDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				wbAdvers.stopLoading();
			}
		});
		tvTopTitle.setText("" + targetName);
		fabDelete.setVisibility(View.GONE);
		initWebView(targetUrl);
	}

	/**
	 * Teardown runs inside try so that a Throwable thrown by the WebView is printed and
	 * super.onDestroy still runs in finally. Nulling wbAdvers makes the null check skip teardown
	 * if this runs again.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (wbAdvers != null) {
				wbAdvers.stopLoading();
				wbAdvers.removeAllViewsInLayout();
				wbAdvers.removeAllViews();
				wbAdvers.setWebViewClient(null);
				CookieSyncManager.getInstance().stopSync();
				wbAdvers.destroy();
				wbAdvers = null;
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			super.onDestroy();
		}
	}

	/**
	 * Back first moves back through WebView history and finishes only when none is left; any other
	 * key returns false so it is not consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && wbAdvers.canGoBack()) {
			wbAdvers.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Code 1 is the only code requested, from shouldOverrideUrlLoading. An empty grantResults, as
	 * when the request is cancelled, counts as a denial. pendingCallIntent is cleared either way,
	 * so a denied call is dropped.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1 && pendingCallIntent != null) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivity(pendingCallIntent);
			}
			pendingCallIntent = null;
		}
	}

	/**
	 * Same rule as the back key: history first, then finish.
	 */
	@OnClick({ R.id.ll_go_back })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_go_back:
			if (wbAdvers.canGoBack()) {
				wbAdvers.goBack();
			} else {
				finish();
			}

			break;
		}
	}

	// 自定义WebViewClient
	private class AdvertWebViewClient extends WebViewClient {
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);// 证书校验失败时交由默认处理，不继续加载
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}

		@Override
		public void onPageFinished(WebView webView, String s) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			super.onPageFinished(webView, s);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}

		@Override
		// WebView加载前的url
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				String str = url.substring(url.lastIndexOf("/") + 1);
				Intent intent = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse(str);
				intent.setData(data);
				if (ContextCompat.checkSelfPermission(AdvertisActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					pendingCallIntent = intent;
					ActivityCompat.requestPermissions(AdvertisActivity.this, new String[] { Manifest.permission.CALL_PHONE }, 1);
				} else {
					AdvertisActivity.this.startActivity(intent);
				}
				return true;
			}
			// Any other URL is loaded into this same view, and the superclass's return value is
			// passed back.
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
			super.onPageStarted(webView, s, bitmap);
			loadingDialog.show();
		}
	}

	// 视频全屏播放时自定义视图的显示与隐藏
	private class FullscreenChromeClient extends WebChromeClient {
		@SuppressLint("RestrictedApi")
		@Override
		public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			conTopLayout.setVisibility(View.GONE);
			fabDelete.setVisibility(View.GONE);
			customView = view;
			customView.setVisibility(View.VISIBLE);
			customViewCallback = callback;
			mLayout.addView(customView);
			mLayout.setVisibility(View.VISIBLE);// 不设置的话,有的网页看不到视频
			mLayout.bringToFront();
			// 设置横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		@SuppressLint("RestrictedApi")
		@Override
		public void onHideCustomView() {
			super.onHideCustomView();
			if (customView == null) {
				return;
			}
			conTopLayout.setVisibility(View.VISIBLE);
			customView.setVisibility(View.GONE);
			// 移除自定义视图
			mLayout.removeView(customView);
			fabDelete.setVisibility(View.GONE);
			customView = null;
			mLayout.setVisibility(View.GONE);
			try {
				customViewCallback.onCustomViewHidden();
			} catch (Exception e) {
			}
			// 设置竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	// 移除系统注入的JS接口
	private void removeJsInterfaces(WebView mWebView) {
		// Each name is removed in turn; an exception is only logged, so initWebView carries on.
		try {
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			mWebView.removeJavascriptInterface("accessibility");
			mWebView.removeJavascriptInterface("accessibilityTraversal");
		} catch (Exception e) {
			LogUtils.log("WebViewSafeUtil");
		}
	}

	/**
	 * Turns off the three file-access switches; initWebView calls it after its settings block, so
	 * these values override the earlier ones.
	 */
	private void disableRiskySettings(WebSettings webSettings) {
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
	}

}
