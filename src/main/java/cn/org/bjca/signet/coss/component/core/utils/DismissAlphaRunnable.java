/*
 * Run on the UI thread by PopupDismissListener.onDismiss to set its context's window alpha back to
 * 1.0, fully opaque.
 */
package cn.org.bjca.signet.coss.component.core.utils;

class DismissAlphaRunnable implements Runnable {
    final PopupDismissListener dismissListener;

    DismissAlphaRunnable(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void run() {
        DialogUtils.updateWindowAlpha(dismissListener.context, 1.0F);
    }
}
