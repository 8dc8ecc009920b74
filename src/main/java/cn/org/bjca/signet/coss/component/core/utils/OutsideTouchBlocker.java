package cn.org.bjca.signet.coss.component.core.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of a prompt: touches outside its content are swallowed, so only its buttons
 * close it.
 */
class OutsideTouchBlocker implements View.OnTouchListener {
    final View content;

    OutsideTouchBlocker(View content) {
        this.content = content;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getX() < 0 || event.getY() < 0
                || event.getX() > content.getWidth() || event.getY() > content.getHeight();
    }
}
