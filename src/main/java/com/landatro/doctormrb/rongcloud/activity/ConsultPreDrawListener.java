package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the filled consult header once before drawing (the height its expand animation grows
 * to), then hides it.
 */
class ConsultPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ConversationActivity activity;

    ConsultPreDrawListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.animationDuration = activity.consultExtensionTop.getMeasuredHeight();
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        activity.consultExtensionTop.setVisibility(View.GONE);
        return true;
    }
}
