/*
 * Binds AdvertisActivity's views. The constructor looks up each required view by id and stores it
 * in the activity's field; a missing view or a wrong type fails with the given description.
 * ll_go_back is also wired to onViewClicked. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.landatro.doctormrb.ui.main.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tencent.smtt.sdk.WebView;

public class AdvertisActivity_ViewBinding implements Unbinder {
    private AdvertisActivity target;

    /**
     * Kept so unbind can detach the listener after the activity's field has been cleared.
     */
    private View llGoBackClickView;

    public AdvertisActivity_ViewBinding(final AdvertisActivity target, View view) {
        this.target = target;

        target.wbAdvers = Utils.findRequiredViewAsType(view, R.id.wb_advers, "field 'wbAdvers'", WebView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(view, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // The view is looked up once and then cast, so the same view serves as both the field and
        // the click source.
        View clickView = Utils.findRequiredView(view, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(clickView, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        llGoBackClickView = clickView;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayout = Utils.findRequiredViewAsType(view, R.id.fl_video, "field 'mLayout'", FrameLayout.class);


        target.conTopLayout = Utils.findRequiredViewAsType(view, R.id.con_top_layout, "field 'conTopLayout'", RelativeLayout.class);


        target.fabDelete = Utils.findRequiredViewAsType(view, R.id.fab_delete, "field 'fabDelete'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        AdvertisActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbAdvers = null;
        target.tvTopTitle = null;
        target.llGoBack = null;
        target.mLayout = null;
        target.conTopLayout = null;
        target.fabDelete = null;

        // Detaching the listener stops taps from reaching the activity after unbinding.
        llGoBackClickView.setOnClickListener(null);
        llGoBackClickView = null;
    }
}
