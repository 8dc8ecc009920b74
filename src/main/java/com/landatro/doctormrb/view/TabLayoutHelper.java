package com.landatro.doctormrb.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.landatro.doctormrb.ui.main.patient.adapter.PatientPagerAdapter;

/**
 * Tab helpers of the patients tab: a title view per tab and the indicator's side margins.
 */
public class TabLayoutHelper {

    /** Gives each tab a centred title view in the tab colours (the view follows the tab's selected state). */
    public static void setupCustomTabs(TabLayout tabLayout, PatientPagerAdapter adapter) {
        for (int i = 0; i < tabLayout.getTabCount() && i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView title = new TextView(tabLayout.getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            if (tabLayout.getTabTextColors() != null) {
                title.setTextColor(tabLayout.getTabTextColors());
            }
            tab.setCustomView(title);
        }
    }

    /** Sets the left and right margin (px) of every tab view, which narrows the indicator under it. */
    public static void setIndicatorMargin(TabLayout tabLayout, int margin) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
        }
        tabLayout.invalidate();
    }
}
