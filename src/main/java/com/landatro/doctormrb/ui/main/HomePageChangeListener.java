/*
 * Mirrors pager swipes onto the bottom bar: when a page becomes selected, HomeActivity's tab with
 * the same index is selected.
 */
package com.landatro.doctormrb.ui.main;

import androidx.viewpager.widget.ViewPager;

final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.mBottomBar.selectTab(position);
    }
}
