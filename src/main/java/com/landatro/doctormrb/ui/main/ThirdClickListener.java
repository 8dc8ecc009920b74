/*
 * Debounced click handler whose doClick passes the view to HomeActivity.onViewClicked. The base
 * class ignores clicks that come too close together.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThirdClickListener extends DebouncingOnClickListener {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    ThirdClickListener(HomeActivity_ViewBinding homeActivity_ViewBinding, HomeActivity homeActivity) {
        this.binding = homeActivity_ViewBinding;
        this.activity = homeActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
