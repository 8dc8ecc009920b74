/*
 * Runs once the consult header's collapse animation has ended, so the header vanishes only after
 * it finishes shrinking. The toggle label and arrow go back to their collapsed look, so the next
 * tap reads as expand.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.untils.AppUtils;

/**
 * Ends the consult header's collapse: hides it and resets its toggle text and arrow.
 */
class ConsultCollapseListener extends AnimatorListenerAdapter {
    final ConversationActivity activity;
    final View view;

    ConsultCollapseListener(ConversationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
        activity.controlTxt.setText("咨询单详情");
        activity.controlArrow.setImageDrawable(AppUtils.getTintedDrawable(R.drawable.arrow_down_consult));
    }
}
