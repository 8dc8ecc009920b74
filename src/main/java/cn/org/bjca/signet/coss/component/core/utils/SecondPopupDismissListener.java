/*
 * Handles dismissal like PopupDismissListener but leaves KeyboardConfig.upperCase alone: it
 * restores alpha on the UI thread and dispatches 2115 unless DialogUtils.dismissed is set. The
 * context must be an Activity.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.PopupWindow;

final class SecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final Context context;
    final Handler handler;

    SecondPopupDismissListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void onDismiss() {
        ((Activity) this.context).runOnUiThread(new AlphaRestoreRunnable(this));
        if (!DialogUtils.dismissed)
            MessageDispatcher.dispatch(2115, null, this.handler);
    }
}
