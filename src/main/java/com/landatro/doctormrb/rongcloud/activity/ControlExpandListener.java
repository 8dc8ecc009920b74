/*
 * Grows a view by writing each animated integer straight into its layout height. When the height
 * reaches the target, it switches the activity's control label and arrow to their expanded look.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.untils.AppUtils;

class ControlExpandListener implements ValueAnimator.AnimatorUpdateListener {

    final ConversationActivity activity;

    final View view;

    final int targetHeight;

    ControlExpandListener(ConversationActivity activity, View view, int targetHeight) {
        super();
        this.activity = activity;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, such as from ValueAnimator.ofInt, or this cast
        // fails.
        int height = ((Integer) animator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = height;
        this.view.setLayoutParams(layoutParams);
        // The label and arrow change only on the frame whose height exactly equals targetHeight.
        // For example, animating 0 to 240 changes them at 240 and not before.
        if (height == this.targetHeight) {
            this.activity.controlTxt.setText("收起");
            this.activity.controlArrow.setImageDrawable(AppUtils.getTintedDrawable(R.drawable.arrow_down_consult));
        }
    }
}
