/*
 * Debounced click handler that passes the clicked view to HomeActivity.onViewClicked, which
 * branches on it. DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FirstClickListener extends DebouncingOnClickListener {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    FirstClickListener(HomeActivity_ViewBinding homeActivity_ViewBinding, HomeActivity homeActivity) {
        this.binding = homeActivity_ViewBinding;
        this.activity = homeActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
