/*
 * Loads the bundled inputPhoneNum page into the activity's WebView; CossMessageHandler posts it to
 * that view on code 2025.
 */
package cn.org.bjca.signet.coss.component.core.activity;

class PhoneNumPageRunnable implements Runnable {
    final CossMessageHandler handler;

    PhoneNumPageRunnable(CossMessageHandler cossmessagehandler) {
        this.handler = cossmessagehandler;
    }

    @Override
    public void run() {
        this.handler.activity.webView.loadUrl("file:///android_asset/CossPages/inputPhoneNum.html");
    }
}
