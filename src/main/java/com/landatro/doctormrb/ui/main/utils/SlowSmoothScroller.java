/*
 * A smooth scroller for SmoothLinearLayoutManager that moves at a fixed 0.2 milliseconds per pixel
 * whatever the screen density, so a 1000-pixel scroll takes about 200 ms.
 */
package com.landatro.doctormrb.ui.main.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class SlowSmoothScroller extends LinearSmoothScroller {
     final SmoothLinearLayoutManager layoutManager;
     SlowSmoothScroller(SmoothLinearLayoutManager layoutManager, Context context) {
        super(context);
         this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 0.2F;
    }
}
