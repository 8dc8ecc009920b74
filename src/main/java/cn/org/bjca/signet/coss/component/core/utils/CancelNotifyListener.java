/*
 * Sets DialogUtils.dismissed first, which makes PopupDismissListener and
 * SecondPopupDismissListener skip their own 2115 dispatch; it then closes the keyboard and
 * dispatches 2115 itself.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.os.Handler;
import android.view.View;

final class CancelNotifyListener implements View.OnClickListener {
    final Handler handler;

    CancelNotifyListener(Handler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        DialogUtils.dismissed = true;
        DialogUtils.dismissKeyboard();
        MessageDispatcher.dispatch(2115, null, handler);
    }
}
