package cn.org.bjca.signet.coss.component.core.utils;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * The message popup is the last thing the activity shows; closing it closes the activity.
 */
final class ActivityDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    ActivityDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
