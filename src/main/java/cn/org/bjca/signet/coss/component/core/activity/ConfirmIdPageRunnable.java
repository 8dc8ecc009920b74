/*
 * Loads the bundled confirmID page into the WebView of the activity reached through
 * OcrResultHandler, which posts it after installing ConfirmIdPageClient.
 */
package cn.org.bjca.signet.coss.component.core.activity;

class ConfirmIdPageRunnable implements Runnable {
    final OcrResultHandler handler;

    ConfirmIdPageRunnable(OcrResultHandler ocrresulthandler) {
        this.handler = ocrresulthandler;
    }


    @Override
    public void run() {
        this.handler.activity.webView.loadUrl("file:///android_asset/CossPages/confirmID.html");
    }
}
