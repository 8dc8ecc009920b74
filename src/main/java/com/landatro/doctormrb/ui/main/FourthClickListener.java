/*
 * Sends debounced clicks to HomeActivity.onViewClicked with the tapped view. Repeated taps
 * arriving at once are ignored by DebouncingOnClickListener.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FourthClickListener extends DebouncingOnClickListener {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    FourthClickListener(HomeActivity_ViewBinding homeActivity_ViewBinding, HomeActivity homeActivity) {
        this.binding = homeActivity_ViewBinding;
        this.activity = homeActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
