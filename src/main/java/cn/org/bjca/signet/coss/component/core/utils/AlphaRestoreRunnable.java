/*
 * Run on the UI thread by SecondPopupDismissListener to set its context's window alpha back to
 * 1.0.
 */
package cn.org.bjca.signet.coss.component.core.utils;

class AlphaRestoreRunnable implements Runnable {
    final SecondPopupDismissListener owner;

    AlphaRestoreRunnable(SecondPopupDismissListener owner) {
        this.owner = owner;
    }

    public void run() {
        DialogUtils.updateWindowAlpha(owner.context, 1.0F);
    }
}
