/*
 * Binds HomeNoticeActivity's views. The back image and the title are each found, cast and wired to
 * onViewClicked through debouncing listeners, and the notice TextView and WebView are plain
 * required lookups. unbind clears the fields and both listeners, and a second call throws.
 */
package com.landatro.doctormrb.ui.main.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
    private HomeNoticeActivity target;

    /**
     * Both click views are kept so unbind can remove their listeners.
     */
    private View ivResetBackClickView;
    private View tvTopTitleClickView;

    public HomeNoticeActivity_ViewBinding(final HomeNoticeActivity target, View view) {
        this.target = target;

        View backView = Utils.findRequiredView(view, R.id.iv_reset_back, "field 'ivResetBack' and method 'onViewClicked'");
        target.ivResetBack = Utils.castView(backView, R.id.iv_reset_back, "field 'ivResetBack'", ImageView.class);
        ivResetBackClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title is bound with the method too, so its taps reach onViewClicked, which ignores
        // them.
        View titleView = Utils.findRequiredView(view, R.id.tv_top_title, "field 'tvTopTitle' and method 'onViewClicked'");
        target.tvTopTitle = Utils.castView(titleView, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        tvTopTitleClickView = titleView;
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.wbNotice = Utils.findRequiredViewAsType(view, R.id.wb_notice, "field 'wbNotice'", WebView.class);
    }

    @Override
    public void unbind() {
        HomeNoticeActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResetBack = null;
        target.tvTopTitle = null;
        target.tvNotice = null;
        target.wbNotice = null;

        ivResetBackClickView.setOnClickListener(null);
        ivResetBackClickView = null;
        tvTopTitleClickView.setOnClickListener(null);
        tvTopTitleClickView = null;
    }
}
