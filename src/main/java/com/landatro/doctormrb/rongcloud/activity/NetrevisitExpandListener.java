/*
 * Expands the appointment-details panel by copying each animated integer into the view's layout
 * height. When the target height is reached, it swaps the panel's label and arrow to their
 * expanded state.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.untils.AppUtils;

class NetrevisitExpandListener implements ValueAnimator.AnimatorUpdateListener {

    final ConversationActivity activity;

    final View view;

    final int targetHeight;

    NetrevisitExpandListener(ConversationActivity activity, View view, int targetHeight) {
        super();
        this.activity = activity;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Needs an integer animator such as ValueAnimator.ofInt, otherwise the cast throws.
        int height = ((Integer) animator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = height;
        this.view.setLayoutParams(layoutParams);
        // Only the frame whose value exactly matches targetHeight triggers the label change. For
        // example, animating 0 to 180 changes the label at 180.
        if (height == this.targetHeight) {
            this.activity.controlTxtNetrevisit.setText("收起");
            this.activity.controlArrowNetrevisit.setImageDrawable(AppUtils.getTintedDrawable(R.drawable.arrow_down_consult));
        }
    }
}
