/*
 * On dismiss, resets KeyboardConfig.upperCase and restores the window alpha on the UI thread. It
 * dispatches 2115 only when no other listener has set DialogUtils.dismissed; the context must be
 * an Activity, because it is cast.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.PopupWindow;

import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final Context context;
    final Handler handler;

    PopupDismissListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void onDismiss() {
        KeyboardConfig.upperCase = false;
        ((Activity) context).runOnUiThread(new DismissAlphaRunnable(this));
        if (!DialogUtils.dismissed) {
            MessageDispatcher.dispatch(2115, null, handler);
        }
    }
}
