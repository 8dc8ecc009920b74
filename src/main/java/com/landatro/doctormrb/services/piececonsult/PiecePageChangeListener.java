package com.landatro.doctormrb.services.piececonsult;

import androidx.viewpager.widget.ViewPager;

/**
 * A swiped page selects its bottom tab; page and tab positions are the same.
 */
final class PiecePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final PieceConsultActivity activity;

    PiecePageChangeListener(PieceConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.bottomBar.selectTab(position);
    }
}
