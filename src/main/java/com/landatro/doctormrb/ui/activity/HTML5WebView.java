/*
 * Builds a WebView that wraps itself in an inflated screen layout. The layout has a title bar,
 * back and forgot controls, a main content frame, and a container for full-screen HTML5 content.
 * init inflates that layout, puts this view inside its main frame and configures the settings, so
 * callers attach the wrapper from getLayout rather than this view. The chrome client swaps this
 * view for a page's custom full-screen view and back again, and tracks that view in customView,
 * which onKeyDown also checks. The context must be an Activity because init and the chrome client
 * cast it.
 */
package com.landatro.doctormrb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.doctormrb.beizhong.R;

public class HTML5WebView extends WebView {


    private Context context;
    private FrameLayout wrapper;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout forgotLayout;


    /**
     * Shared by every instance; used when the inflated root is added to the wrapper.
     */
    static final FrameLayout.LayoutParams matchParentParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);


    private FrameLayout rootView;
    private FrameLayout mainContent;
    /**
     * Holds a page's full-screen view; it is made visible in onShowCustomView and hidden again in
     * onHideCustomView.
     */
    private FrameLayout customViewContainer;
    /**
     * Set while a custom view is shown and cleared on hide; both show and hide use it as the
     * "already showing" flag.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private HtmlChromeClient chromeClient;

    public HTML5WebView(Context context) {
        super(context);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors; the Activity cast throws ClassCastException for any other
     * kind of context.
     */
    private void init(Context context) {

        this.context = context;
        Activity activity = (Activity) context;

        wrapper = new FrameLayout(context);
        // Inflated without a parent, so it takes its layout params from the addView call on the
        // wrapper below.
        rootView = (FrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.custom_screen, null);
        mainContent = (FrameLayout) rootView.findViewById(R.id.main_content);
        customViewContainer = (FrameLayout) rootView
                .findViewById(R.id.fullscreen_custom_content);

        backButton = (ImageView) rootView.findViewById(R.id.btnBack);
        forgotLayout = (LinearLayout) rootView.findViewById(R.id.ll_forgot);
        titleView = rootView.findViewById(R.id.tvMrTitle);

        wrapper.addView(rootView, matchParentParams);


        chromeClient = new HtmlChromeClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(new HtmlWebViewClient());
        WebSettings webSetting = getSettings();
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);


        // Use this setting to enable location of html5 geolocation feature
        webSetting.setGeolocationEnabled(true);
        // Geolocation permission data goes in a private app directory named "databases".
        String databasePath = context.getDir("databases", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationDatabasePath(databasePath);

        // Enable DOM storage
        webSetting.setDomStorageEnabled(true);

        // Places this WebView inside the inflated layout, so it appears only once the wrapper is
        // attached somewhere.
        mainContent.addView(this);
    }


    /**
     * Returns the outer frame holding the whole layout; this is what a caller adds to its screen.
     */
    public FrameLayout getLayout() {
        return wrapper;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through page history only when no full-screen view is showing and there is
        // history to go back to; otherwise default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && customView == null && canGoBack()) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private class HtmlChromeClient extends WebChromeClient {

        private Bitmap defaultVideoPoster;
        private View loadingProgressView;

        /**
         * Scales 0–100 page progress to the window progress range, for example 50 becomes 5000 of
         * 10000.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity) context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                    newProgress * 100);
        }

        /**
         * Sets the activity title, not titleView; setTitle at the bottom updates titleView.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            ((Activity) context).setTitle(title);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            HTML5WebView.this.setVisibility(View.GONE);

            // Only one custom view at a time: a second request is refused by reporting its
            // callback as already hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Keeps both the view and the callback so onHideCustomView can remove the view and
            // tell the page it closed.
            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);

        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first use and cached for later calls.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(),
                        R.drawable.default_video_poster);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once and reused for each video load.
            if (loadingProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingProgressView;
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no custom view is shown. Otherwise it undoes onShowCustomView:
            // removes and clears the view, hides the container, notifies the stored callback, then
            // shows this WebView again.
            if (customView == null)
                return;

            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customView = null;
            customViewContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();

            setVisibility(View.VISIBLE);

        }

        // Need to Override Geolocation Permissions too.
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // Asks the user on every request, and the dialog can't be dismissed without a choice.
            // OK grants and Cancel denies for this origin; the final false in invoke means the
            // answer is not retained, so later requests prompt again.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }

    private class HtmlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same view and returns true, so the URL is not passed to
            // another app.
            Log.i("HTML5WebView", "shouldOverrideUrlLoading: " + url);
            view.loadUrl(url);
            return true;
        }
    }


    @Override
    public void setLayerType(int layerType, Paint paint) {
        // Ignores the requested type and paint, so every layer type request turns into software
        // rendering.
        super.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    public void setForgotListener(final Activity mActivity) {


        // Tapping the forgot area finishes the activity passed in.
        forgotLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mActivity.finish();
            }
        });
    }

    /**
     * Updates the layout's own title bar, separately from the activity title set by
     * onReceivedTitle.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
