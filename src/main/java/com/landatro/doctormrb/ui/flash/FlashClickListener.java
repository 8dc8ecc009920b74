package com.landatro.doctormrb.ui.flash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap on the skip label to the splash screen.
 */
class FlashClickListener extends DebouncingOnClickListener {
    final FlashActivity_ViewBinding binding;
    final FlashActivity activity;

    FlashClickListener(FlashActivity_ViewBinding binding, FlashActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
