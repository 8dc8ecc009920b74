package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Makes the host window opaque again once the popup that dimmed it closes.
 */
class WindowDimDismissListener implements PopupWindow.OnDismissListener {
    final Context context;

    WindowDimDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        DialogUtils.updateWindowAlpha(context, 1.0F);
    }
}
