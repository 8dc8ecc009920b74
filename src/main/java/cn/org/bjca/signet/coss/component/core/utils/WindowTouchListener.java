package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A touch outside the popup closes it; its dismiss listener then decides what that means.
 */
class WindowTouchListener implements View.OnTouchListener {
    final PopupWindow window;
    final Context context;

    WindowTouchListener(PopupWindow window, Context context) {
        this.window = window;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            window.dismiss();
            return true;
        }
        return false;
    }
}
