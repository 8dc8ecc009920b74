/*
 * Closes DialogUtils.keyboardWindow when a touch lands outside the root view's bounds widened by
 * the window touch slop.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

final class OutsideTouchDismissListener implements View.OnTouchListener {
    final Context context;

    OutsideTouchDismissListener(Context context) {
        this.context = context;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean outside = false;
        ViewConfiguration vc = ViewConfiguration.get(this.context);
        int slop = vc.getScaledWindowTouchSlop();
        View root = v.getRootView();
        // With a slop of 16 and a root 1080 wide, an x of -20 or 1100 counts as outside, while -10
        // does not.
        if ((x < -slop) || (y < -slop) || (x > slop + root.getWidth())
                || (y > slop + root.getHeight())) {
            outside = true;
        }
        if (outside) {
            DialogUtils.keyboardWindow.dismiss();
        }
        // Returns false even after dismissing, so the event still reaches other handlers.
        return false;
    }
}
