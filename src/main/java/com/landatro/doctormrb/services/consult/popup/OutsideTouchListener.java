package com.landatro.doctormrb.services.consult.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * The menu fills the screen, so a touch on its content view outside the list closes it.
 */
class OutsideTouchListener implements View.OnTouchListener {

    final ConsultMoreMenu menu;

    OutsideTouchListener(ConsultMoreMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            menu.dismiss();
        }
        return false;
    }
}
