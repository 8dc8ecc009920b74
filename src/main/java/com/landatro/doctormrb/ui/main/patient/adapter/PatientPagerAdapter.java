/*
 * Supplies a ViewPager with a fixed set of ready-built page views and their tab titles. Page i
 * uses pages[i] and titles[i], so both lists must match in length and order.
 */
package com.landatro.doctormrb.ui.main.patient.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the patient tab (one flipper view per tab) with their titles, paired by index.
 */
public class PatientPagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final List<String> titles;

    public PatientPagerAdapter(List<View> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in pages, and instantiateItem adds it back when the
        // user returns to that tab.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
