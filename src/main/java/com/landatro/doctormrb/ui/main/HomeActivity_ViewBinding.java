/*
 * Connects HomeActivity's annotated fields to views in the inflated layout and routes four of them
 * to its onViewClicked handler. The constructor looks up each id in source, checks that the view
 * exists and has the expected type, and assigns the field. For the confirm, reset, start-date and
 * end-date views it also keeps the view and installs a debouncing click listener. unbind reverses
 * this by clearing every field and listener, and it may run only once.
 */
package com.landatro.doctormrb.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.landatro.doctormrb.beizhong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null value marks the bindings as already released.
     */
    private HomeActivity target;

    /**
     * These are kept only so that unbind can remove the click listeners installed here.
     */
    private View viewStartTime;
    private View viewEndTime;
    private View viewReplace;
    private View viewSelectType;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted field description when the id is missing or the view
        // has another type, so the layout and the fields must stay in sync.
        target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", ViewPager.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomNavigationBar.class);
        target.mDrawOutFrag = Utils.findRequiredViewAsType(source, R.id.draw_out_frag, "field 'mDrawOutFrag'", DrawerLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tvExamine'", TextView.class);
        // The view is looked up without a type first, so the same reference can take the click
        // listener and then be cast to the field type.
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
        target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
        viewSelectType = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lineExamine = Utils.findRequiredView(source, R.id.line_examine, "field 'lineExamine'");
        view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
        target.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
        viewReplace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_type, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mFlowLayoutTime = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_time, "field 'mFlowLayoutTime'", TagFlowLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpHome = null;
        target.mBottomBar = null;
        target.mDrawOutFrag = null;
        target.tvType = null;
        target.tvExamine = null;
        target.tvSelectType = null;
        target.lineExamine = null;
        target.tvReplace = null;
        target.mFlowLayout = null;
        target.mFlowLayoutTime = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;

        // Removing the listeners drops the anonymous listeners' references back to target.
        viewSelectType.setOnClickListener(null);
        viewSelectType = null;
        viewReplace.setOnClickListener(null);
        viewReplace = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
    }
}
