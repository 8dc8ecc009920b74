/*
 * Runnable that makes the activity's red point visible; nothing here hides it again.
 */
package com.landatro.doctormrb.services.netrevisit;

import android.view.View;

/**
 * 显示红点
 */
class ShowRedPointTask implements Runnable {
    final NetReVisitActivity activity;

    ShowRedPointTask(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.redPoint.setVisibility(View.VISIBLE);
    }
}
