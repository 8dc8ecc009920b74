/*
 * Consumes touches with a negative y, above the view, and returns false for all others so they are
 * handled normally.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.MotionEvent;
import android.view.View;

final class TopEdgeTouchListener implements View.OnTouchListener {
    TopEdgeTouchListener() {
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getY() < 0.0F) {
            return true;
        }
        return false;
    }
}
