/*
 * Captures the measured height of netrevisitExtensionTop during the first pre-draw pass, stores it
 * on the activity, and hides the view.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.util.Log;
import android.view.ViewTreeObserver;

// Measures the top view once before drawing, then hides it.
class MeasureTopViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ConversationActivity activity;

    MeasureTopViewPreDrawListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // The field receives a pixel height, for example 320 for a 320-pixel panel, even though it
        // is named as a duration.
        this.activity.animationDuration = this.activity.netrevisitExtensionTop.getMeasuredHeight();
        // Removing the listener inside the callback keeps the measurement to a single pass.
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        // The view is hidden only after it has been measured, so it must have been laid out
        // visible for a non-zero height.
        this.activity.netrevisitExtensionTop.setVisibility(android.view.View.GONE);
        Log.e("在线问诊-----TOPVIEW--HEIGHT", "" + this.activity.animationDuration);
        // Returning true lets the current frame draw.
        return true;
    }
}
