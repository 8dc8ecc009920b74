/*
 * Submit handler that dispatches 2119 with the PIN only when the PIN has at least six characters.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

final class PinSubmitListener implements View.OnClickListener {
    final StringBuffer buffer;
    final Context context;
    final Handler handler;

    PinSubmitListener(StringBuffer buffer, Context context, Handler handler) {
        this.buffer = buffer;
        this.context = context;
        this.handler = handler;
    }

    public void onClick(View v) {
        DialogUtils.dismissed = true;
        String pin = buffer.toString();
        // A shorter PIN, for example 4 digits, shows the length hint and resets dismissed to
        // false, so a later call to PopupDismissListener or SecondPopupDismissListener still
        // dispatches 2115.
        if (pin.length() < 6) {
            DialogUtils.dismissed = false;
            DialogUtils.showPasswordLengthHint(context);
        } else {
            MessageDispatcher.dispatch(2119, pin, handler);
        }
    }
}
