/*
 * Click listener that HomeFragment_ViewBinding attaches to the frame layout; once Butterknife's
 * debouncing lets a click through, it passes the clicked view to the fragment's onViewClicked.
 */
package com.landatro.doctormrb.ui.main.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FrameLayoutClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;

    final HomeFragment fragment;

    FrameLayoutClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The three listeners in this package all call the same onViewClicked, so it must tell the
     * views apart by the view it receives.
     */
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
