/*
 * Forwards each debounced click to HomeActivity.onViewClicked. Clicks repeated in quick succession
 * are dropped by the DebouncingOnClickListener base.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondClickListener extends DebouncingOnClickListener {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    SecondClickListener(HomeActivity_ViewBinding homeActivity_ViewBinding, HomeActivity homeActivity) {
        this.binding = homeActivity_ViewBinding;
        this.activity = homeActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
