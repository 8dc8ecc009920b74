/*
 * Binds FlashActivity's skip label. The constructor finds tv_time in the given view, stores it in
 * tvTime and routes its clicks through FlashClickListener to onViewClicked. unbind reverses this
 * once; a second call throws because target is already null.
 */
package com.landatro.doctormrb.ui.flash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.doctormrb.beizhong.R;

public class FlashActivity_ViewBinding implements Unbinder {
    private FlashActivity target;

    private View tvTimeView;

    public FlashActivity_ViewBinding(FlashActivity flashActivity, View view) {
        this.target = flashActivity;
        View clickView = Utils.findRequiredView(view, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        flashActivity.tvTime = Utils.castView(clickView, R.id.tv_time, "field 'tvTime'", TextView.class);
        this.tvTimeView = clickView;
        clickView.setOnClickListener(new FlashClickListener(this, flashActivity));
    }

    @Override
    public void unbind() {
        FlashActivity flashActivity = this.target;
        if (flashActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        flashActivity.tvTime = null;
        // Clearing the listener keeps the view from holding a path back to the activity.
        this.tvTimeView.setOnClickListener(null);
        this.tvTimeView = null;
    }
}
