/*
 * Consumes any touch with a negative y, above the view's top edge, and returns false for all other
 * touches so they are handled normally.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTopTouchListener implements View.OnTouchListener {
    OutsideTopTouchListener() {
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getY() < 0.0F) {
            return true;
        }
        return false;
    }
}
