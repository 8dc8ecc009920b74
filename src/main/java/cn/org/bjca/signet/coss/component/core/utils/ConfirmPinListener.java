/*
 * Sets DialogUtils.dismissed so the dismiss listeners send no 2115, then dispatches code 2119 with
 * the buffer's current text, whatever its length.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.os.Handler;
import android.view.View;

final class ConfirmPinListener implements View.OnClickListener {
    final StringBuffer buffer;
    final Handler handler;

    ConfirmPinListener(StringBuffer buffer, Handler handler) {
        this.buffer = buffer;
        this.handler = handler;
    }

    public void onClick(View v) {
        DialogUtils.dismissed = true;
        MessageDispatcher.dispatch(2119, buffer.toString(), handler);
    }
}
