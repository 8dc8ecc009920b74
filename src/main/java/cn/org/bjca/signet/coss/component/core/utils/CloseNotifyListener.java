/*
 * Close handler: setting DialogUtils.dismissed stops the two dismiss listeners from repeating
 * 2115, so this listener sends the single 2115 after closing the keyboard.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.os.Handler;
import android.view.View;

final class CloseNotifyListener implements View.OnClickListener {
    final Handler handler;

    CloseNotifyListener(Handler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        DialogUtils.dismissed = true;
        DialogUtils.dismissKeyboard();
        MessageDispatcher.dispatch(2115, null, handler);
    }
}
