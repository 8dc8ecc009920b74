package com.landatro.doctormrb.services.netrevisit.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the popup on a tap outside its list: the content view only gets the touches the list did
 * not take.
 */
class OnTouchDismissListener implements View.OnTouchListener {
    final CancelPopup popup;

    OnTouchDismissListener(CancelPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            popup.dismiss();
        }
        return true;
    }
}
