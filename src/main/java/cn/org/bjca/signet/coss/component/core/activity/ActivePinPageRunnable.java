/*
 * Loads the bundled active_pin page into the activity's WebView; as a Runnable it can be posted so
 * loadUrl runs on the view's thread.
 */
package cn.org.bjca.signet.coss.component.core.activity;

class ActivePinPageRunnable implements Runnable {
    final SignetCossApiActivity activity;

    ActivePinPageRunnable(SignetCossApiActivity signetcossapiactivity) {
        this.activity = signetcossapiactivity;
    }

    @Override
    public void run() {
        this.activity.webView.loadUrl("file:///android_asset/CossPages/active_pin.html");
    }
}
