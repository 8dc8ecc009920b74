/*
 * Posted with a 100 ms delay by PinDigitListener once six characters are entered; it closes the
 * keyboard and dispatches 2119 with the owner's buffer text.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.annotation.SuppressLint;

class PinCompleteRunnable implements Runnable {
    final PinDigitListener owner;

    PinCompleteRunnable(PinDigitListener owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    public void run() {
        DialogUtils.dismissKeyboard();
        MessageDispatcher.dispatch(2119, owner.buffer.toString(),
                owner.handler);
    }
}
