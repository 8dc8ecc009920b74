/*
 * A LinearLayoutManager whose smoothScrollToPosition uses SlowSmoothScroller, so programmatic
 * smooth scrolls run at that scroller's fixed per-pixel speed instead of the default density-based
 * one.
 */
package com.landatro.doctormrb.ui.main.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation,
                                     boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                        int position) {

        // A new scroller is built for each call, and its target is set before startSmoothScroll so
        // the scroller knows which position to bring into view.
        RecyclerView.SmoothScroller linearSmoothScroller = new SlowSmoothScroller(
                this,recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
