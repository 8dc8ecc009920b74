/*
 * Click listener that HomeFragment_ViewBinding attaches to the rong_connect text view; once
 * Butterknife's debouncing lets a click through, it passes the clicked view to the fragment's
 * onViewClicked.
 */
package com.landatro.doctormrb.ui.main.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RongConnectClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;

    final HomeFragment fragment;

    RongConnectClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
