package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * A PIN under six characters shows the hint and resets dismissed, so a later dismiss of the popup
 * still sends 2115.
 */
final class PinCheckListener implements View.OnClickListener {
    final StringBuffer buffer;
    final Context context;
    final Handler handler;

    PinCheckListener(StringBuffer buffer, Context context, Handler handler) {
        this.buffer = buffer;
        this.context = context;
        this.handler = handler;
    }

    public void onClick(View v) {
        DialogUtils.dismissed = true;
        String pin = buffer.toString();
        if (pin.length() < 6) {
            DialogUtils.dismissed = false;
            DialogUtils.showPasswordLengthHint(context);
        } else {
            MessageDispatcher.dispatch(2119, pin, handler);
        }
    }
}
